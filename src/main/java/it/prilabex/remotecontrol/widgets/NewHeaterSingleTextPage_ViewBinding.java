/*
 * Assigns the title, description and EditText of a NewHeaterSingleTextPage from ids under a source
 * view, and sets them to null on unbind. The one-argument constructor searches the page itself.
 */
package it.prilabex.remotecontrol.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.prilabex.remotecontrol.R;

public class NewHeaterSingleTextPage_ViewBinding implements Unbinder {
  private NewHeaterSingleTextPage target;

  @UiThread
  public NewHeaterSingleTextPage_ViewBinding(NewHeaterSingleTextPage target) {
    this(target, target);
  }

  @UiThread
  public NewHeaterSingleTextPage_ViewBinding(NewHeaterSingleTextPage target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.new_heater_page_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.new_heater_page_description, "field 'description'", TextView.class);
    // Because the lookup fails with the field name in its message, a layout that lacks this
    // EditText is caught at bind time.
    target.textField = Utils.findRequiredViewAsType(source, R.id.new_heater_page_text_field, "field 'textField'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHeaterSingleTextPage target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.description = null;
    target.textField = null;
  }
}
