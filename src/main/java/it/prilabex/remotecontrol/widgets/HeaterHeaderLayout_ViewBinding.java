/*
 * Copies the seven child views of a HeaterHeaderLayout into its package-visible fields by id and
 * clears them in unbind. The one-argument form searches the layout itself. The two-argument form
 * takes any view that holds those ids. After unbind the binding no longer refers to the layout.
 */
package it.prilabex.remotecontrol.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.prilabex.remotecontrol.R;

public class HeaterHeaderLayout_ViewBinding implements Unbinder {
  private HeaterHeaderLayout target;

  @UiThread
  public HeaterHeaderLayout_ViewBinding(HeaterHeaderLayout target) {
    this(target, target);
  }

  @UiThread
  public HeaterHeaderLayout_ViewBinding(HeaterHeaderLayout target, View source) {
    this.target = target;

    // Any missing id, or a view of another class, fails here with an exception that names the
    // quoted field.
    target.mainAttr = Utils.findRequiredViewAsType(source, R.id.heater_header_main_attr, "field 'mainAttr'", CircleAttributeView.class);
    target.firstAttr = Utils.findRequiredViewAsType(source, R.id.heater_header_first_attr, "field 'firstAttr'", CircleAttributeView.class);
    target.secondAttr = Utils.findRequiredViewAsType(source, R.id.heater_header_second_attr, "field 'secondAttr'", CircleAttributeView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.heater_header_title, "field 'title'", TextView.class);
    // titleProgress is kept as a plain View because only its visibility is changed.
    target.titleProgress = Utils.findRequiredView(source, R.id.heater_header_title_progress, "field 'titleProgress'");
    target.lastUpdate = Utils.findRequiredViewAsType(source, R.id.heater_header_update, "field 'lastUpdate'", TextView.class);
    target.refreshing = Utils.findRequiredViewAsType(source, R.id.heater_header_refreshing, "field 'refreshing'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaterHeaderLayout target = this.target;
    // Because the target is cleared before the fields, unbind can succeed only once; a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainAttr = null;
    target.firstAttr = null;
    target.secondAttr = null;
    target.title = null;
    target.titleProgress = null;
    target.lastUpdate = null;
    target.refreshing = null;
  }
}
