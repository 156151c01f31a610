/*
 * Links a ProgramHolder's annotated view fields to the views inside an inflated row and later
 * releases them. The constructor finds each field by resource id, checking that the view exists
 * and, for typed fields, that it has the expected class. unbind sets every field back to null. The
 * binding has to exist before any holder method touches a view, and after unbind those methods
 * would hit null fields.
 */
package it.prilabex.remotecontrol.adapters.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.prilabex.remotecontrol.R;
import it.prilabex.remotecontrol.widgets.DayShortView;
import it.prilabex.remotecontrol.widgets.TopAlignedTextView;

public class ProgramHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only from construction until the first unbind, so it also marks whether unbind has
   * already run.
   */
  private ProgramHolder target;

  @UiThread
  public ProgramHolder_ViewBinding(ProgramHolder target, View source) {
    this.target = target;

    // The quoted field name is put into the error message if the id is missing from source or the
    // view has another type.
    target.programTemp = Utils.findRequiredViewAsType(source, R.id.program_temp, "field 'programTemp'", TopAlignedTextView.class);
    target.programStartHour = Utils.findRequiredViewAsType(source, R.id.program_start_hour, "field 'programStartHour'", TextView.class);
    target.programEndHour = Utils.findRequiredViewAsType(source, R.id.program_end_hour, "field 'programEndHour'", TextView.class);
    target.programShortDays = Utils.findRequiredViewAsType(source, R.id.program_short_days, "field 'programShortDays'", TextView.class);
    target.programDays = Utils.findRequiredViewAsType(source, R.id.program_days, "field 'programDays'", LinearLayout.class);
    target.programEnabled = Utils.findRequiredViewAsType(source, R.id.program_enabled, "field 'programEnabled'", SwitchCompat.class);
    target.programPower = Utils.findRequiredViewAsType(source, R.id.program_power, "field 'programPower'", TextView.class);
    target.programToggle = Utils.findRequiredViewAsType(source, R.id.program_toggle, "field 'programToggle'", ImageButton.class);
    target.programDay0 = Utils.findRequiredViewAsType(source, R.id.program_day_0, "field 'programDay0'", DayShortView.class);
    target.programDay1 = Utils.findRequiredViewAsType(source, R.id.program_day_1, "field 'programDay1'", DayShortView.class);
    target.programDay2 = Utils.findRequiredViewAsType(source, R.id.program_day_2, "field 'programDay2'", DayShortView.class);
    target.programDay3 = Utils.findRequiredViewAsType(source, R.id.program_day_3, "field 'programDay3'", DayShortView.class);
    target.programDay4 = Utils.findRequiredViewAsType(source, R.id.program_day_4, "field 'programDay4'", DayShortView.class);
    target.programDay5 = Utils.findRequiredViewAsType(source, R.id.program_day_5, "field 'programDay5'", DayShortView.class);
    target.programDay6 = Utils.findRequiredViewAsType(source, R.id.program_day_6, "field 'programDay6'", DayShortView.class);
    // These three are plain View fields, so only their presence is checked, not their class.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.dividerPrimary = Utils.findRequiredView(source, R.id.divider_primary, "field 'dividerPrimary'");
    target.root = Utils.findRequiredView(source, R.id.program_root, "field 'root'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgramHolder target = this.target;
    // A second unbind throws rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above fires on every later call.
    this.target = null;

    // Nulling each field means the holder no longer keeps the row's views reachable through these
    // references.
    target.programTemp = null;
    target.programStartHour = null;
    target.programEndHour = null;
    target.programShortDays = null;
    target.programDays = null;
    target.programEnabled = null;
    target.programPower = null;
    target.programToggle = null;
    target.programDay0 = null;
    target.programDay1 = null;
    target.programDay2 = null;
    target.programDay3 = null;
    target.programDay4 = null;
    target.programDay5 = null;
    target.programDay6 = null;
    target.divider = null;
    target.dividerPrimary = null;
    target.root = null;
  }
}
