/*
 * Connects SingleSliderSelectorView's annotated fields to the SeekBar, label and two buttons found
 * by id, and clears them on unbind. Lookups fail when an id is missing or the view has another
 * type. unbind is allowed once; a second call throws IllegalStateException.
 */
package it.prilabex.remotecontrol.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.prilabex.remotecontrol.R;

public class SingleSliderSelectorView_ViewBinding implements Unbinder {
  private SingleSliderSelectorView target;

  @UiThread
  public SingleSliderSelectorView_ViewBinding(SingleSliderSelectorView target) {
    // The selector inflates its layout into itself, so it is its own search root.
    this(target, target);
  }

  @UiThread
  public SingleSliderSelectorView_ViewBinding(SingleSliderSelectorView target, View source) {
    this.target = target;

    target.seeker = Utils.findRequiredViewAsType(source, R.id.slider_selector_seeker, "field 'seeker'", SeekBar.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.slider_selector_text, "field 'text'", TextView.class);
    target.minus = Utils.findRequiredViewAsType(source, R.id.slider_selector_button_minus, "field 'minus'", Button.class);
    target.plus = Utils.findRequiredViewAsType(source, R.id.slider_selector_button_plus, "field 'plus'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleSliderSelectorView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seeker = null;
    target.text = null;
    target.minus = null;
    target.plus = null;
  }
}
