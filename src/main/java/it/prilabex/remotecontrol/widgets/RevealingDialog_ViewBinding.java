/*
 * Connects RevealingDialog's annotated fields to the views with matching ids and clears them
 * again. The constructor looks up the title, container, both buttons and content under source, and
 * fails when a required id is missing or has the wrong type. unbind sets the fields to null and
 * may run only once.
 */
package it.prilabex.remotecontrol.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.prilabex.remotecontrol.R;

public class RevealingDialog_ViewBinding implements Unbinder {
  private RevealingDialog target;

  @UiThread
  public RevealingDialog_ViewBinding(RevealingDialog target) {
    // Uses the dialog itself as the root to search, since the dialog inflates its layout into
    // itself.
    this(target, target);
  }

  @UiThread
  public RevealingDialog_ViewBinding(RevealingDialog target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'title'", TextView.class);
    target.viewContainer = Utils.findRequiredViewAsType(source, R.id.dialog_view_container, "field 'viewContainer'", FrameLayout.class);
    target.positiveButton = Utils.findRequiredViewAsType(source, R.id.dialog_positive_button, "field 'positiveButton'", Button.class);
    target.negativeButton = Utils.findRequiredViewAsType(source, R.id.dialog_negative_button, "field 'negativeButton'", Button.class);
    target.content = Utils.findRequiredView(source, R.id.dialog_content, "field 'content'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RevealingDialog target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.viewContainer = null;
    target.positiveButton = null;
    target.negativeButton = null;
    target.content = null;
  }
}
