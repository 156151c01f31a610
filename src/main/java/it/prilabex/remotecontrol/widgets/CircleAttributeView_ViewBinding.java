/*
 * Copies seven child views of a CircleAttributeView into its package-visible fields, looking each
 * one up by id inside a source view, and clears those fields again in unbind. The one-argument
 * constructor searches the target view itself. The two-argument constructor can search any other
 * view that holds the same ids. The binding keeps the target only until unbind runs.
 */
package it.prilabex.remotecontrol.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import it.prilabex.remotecontrol.R;

public class CircleAttributeView_ViewBinding implements Unbinder {
  private CircleAttributeView target;

  @UiThread
  public CircleAttributeView_ViewBinding(CircleAttributeView target) {
    this(target, target);
  }

  @UiThread
  public CircleAttributeView_ViewBinding(CircleAttributeView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception that names the quoted field when the id is
    // missing or the view is not of the given class, so a layout without any of these ids fails
    // here at bind time.
    target.icon = Utils.findRequiredViewAsType(source, R.id.attr_main_icon, "field 'icon'", ImageView.class);
    target.mainText = Utils.findRequiredViewAsType(source, R.id.attr_main_value, "field 'mainText'", TextView.class);
    target.targetText = Utils.findRequiredViewAsType(source, R.id.attr_target_value, "field 'targetText'", TextView.class);
    target.specialState = Utils.findRequiredViewAsType(source, R.id.attr_special_state, "field 'specialState'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.attr_progress, "field 'progress'", CircularProgressView.class);
    // container is bound as a plain View, so its type is not checked.
    target.container = Utils.findRequiredView(source, R.id.container1, "field 'container'");
    target.impression = Utils.findRequiredViewAsType(source, R.id.attr_confirmation_impression, "field 'impression'", ConfirmationImpression.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleAttributeView target = this.target;
    // The target is cleared before the fields are, so a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.mainText = null;
    target.targetText = null;
    target.specialState = null;
    target.progress = null;
    target.container = null;
    target.impression = null;
  }
}
