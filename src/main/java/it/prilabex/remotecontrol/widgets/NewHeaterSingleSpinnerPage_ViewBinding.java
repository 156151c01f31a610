/*
 * Assigns the title, description and LoadingSpinner views of a NewHeaterSingleSpinnerPage from ids
 * under a source view, and sets them to null on unbind. The one-argument constructor searches the
 * page itself.
 */
package it.prilabex.remotecontrol.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.prilabex.remotecontrol.R;

public class NewHeaterSingleSpinnerPage_ViewBinding implements Unbinder {
  private NewHeaterSingleSpinnerPage target;

  @UiThread
  public NewHeaterSingleSpinnerPage_ViewBinding(NewHeaterSingleSpinnerPage target) {
    this(target, target);
  }

  @UiThread
  public NewHeaterSingleSpinnerPage_ViewBinding(NewHeaterSingleSpinnerPage target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.new_heater_page_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.new_heater_page_description, "field 'description'", TextView.class);
    // The lookup checks against the raw LoadingSpinner class because the adapter type parameter is
    // erased at run time.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.new_heater_page_spinner, "field 'spinner'", LoadingSpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHeaterSingleSpinnerPage target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.description = null;
    target.spinner = null;
  }
}
