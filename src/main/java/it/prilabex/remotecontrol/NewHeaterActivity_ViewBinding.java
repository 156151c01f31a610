/*
 * Fills NewHeaterActivity's eight view fields from a source view by id, checking each type, and
 * nulls them all again on unbind, which may be called once.
 */
package it.prilabex.remotecontrol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.badoualy.stepperindicator.StepperIndicator;

public class NewHeaterActivity_ViewBinding implements Unbinder {
  private NewHeaterActivity target;

  @UiThread
  public NewHeaterActivity_ViewBinding(NewHeaterActivity target) {
    // Uses the window's decor view, so the activity's content must already be set, as onCreate
    // does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewHeaterActivity_ViewBinding(NewHeaterActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong class; the string names the
    // field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_toolbar, "field 'toolbar'", Toolbar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.new_heater_progress, "field 'progressBar'", ProgressBar.class);
    // buttonBar and root are typed as plain View, so no class check is applied to them.
    target.buttonBar = Utils.findRequiredView(source, R.id.new_heater_button_bar, "field 'buttonBar'");
    target.pager = Utils.findRequiredViewAsType(source, R.id.new_heater_pager, "field 'pager'", ViewPager.class);
    target.stepper = Utils.findRequiredViewAsType(source, R.id.new_heater_stepper_indicator, "field 'stepper'", StepperIndicator.class);
    target.rightButton = Utils.findRequiredViewAsType(source, R.id.new_heater_right_button, "field 'rightButton'", Button.class);
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.new_heater_left_button, "field 'leftButton'", Button.class);
    target.root = Utils.findRequiredView(source, R.id.new_heater_root, "field 'root'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHeaterActivity target = this.target;
    // Guards against a second unbind, which would otherwise touch an activity already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.progressBar = null;
    target.buttonBar = null;
    target.pager = null;
    target.stepper = null;
    target.rightButton = null;
    target.leftButton = null;
    target.root = null;
  }
}
