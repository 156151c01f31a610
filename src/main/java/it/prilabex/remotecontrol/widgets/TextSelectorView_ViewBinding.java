/*
 * Binds TextSelectorView's EditText by id, failing when it is missing or not an EditText. unbind
 * sets it to null and may run only once.
 */
package it.prilabex.remotecontrol.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.prilabex.remotecontrol.R;

public class TextSelectorView_ViewBinding implements Unbinder {
  private TextSelectorView target;

  @UiThread
  public TextSelectorView_ViewBinding(TextSelectorView target) {
    this(target, target);
  }

  @UiThread
  public TextSelectorView_ViewBinding(TextSelectorView target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text_selector_text, "field 'text'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextSelectorView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
