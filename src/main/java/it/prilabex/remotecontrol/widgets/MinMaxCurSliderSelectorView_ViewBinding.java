/*
 * Wires a MinMaxCurSliderSelectorView to its three SeekBar and TextView pairs (min, max, cur). It
 * finds each id under a source view and assigns the view to the matching field, then sets those
 * fields back to null on unbind. The one-argument constructor searches the view itself.
 */
package it.prilabex.remotecontrol.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.prilabex.remotecontrol.R;

public class MinMaxCurSliderSelectorView_ViewBinding implements Unbinder {
  private MinMaxCurSliderSelectorView target;

  @UiThread
  public MinMaxCurSliderSelectorView_ViewBinding(MinMaxCurSliderSelectorView target) {
    this(target, target);
  }

  @UiThread
  public MinMaxCurSliderSelectorView_ViewBinding(MinMaxCurSliderSelectorView target, View source) {
    this.target = target;

    // If an id is missing or its view has a different type, the lookup throws an exception whose
    // message names the field. A layout that no longer matches these ids therefore fails at bind
    // time.
    target.minSeeker = Utils.findRequiredViewAsType(source, R.id.slider_selector_min_seeker, "field 'minSeeker'", SeekBar.class);
    target.minText = Utils.findRequiredViewAsType(source, R.id.slider_selector_min_text, "field 'minText'", TextView.class);
    target.maxSeeker = Utils.findRequiredViewAsType(source, R.id.slider_selector_max_seeker, "field 'maxSeeker'", SeekBar.class);
    target.maxText = Utils.findRequiredViewAsType(source, R.id.slider_selector_max_text, "field 'maxText'", TextView.class);
    target.curSeeker = Utils.findRequiredViewAsType(source, R.id.slider_selector_cur_seeker, "field 'curSeeker'", SeekBar.class);
    target.curText = Utils.findRequiredViewAsType(source, R.id.slider_selector_cur_text, "field 'curText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MinMaxCurSliderSelectorView target = this.target;
    // Because target is cleared before the fields, a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.minSeeker = null;
    target.minText = null;
    target.maxSeeker = null;
    target.maxText = null;
    target.curSeeker = null;
    target.curText = null;
  }
}
