/*
 * Connects HeaterInfoActivity's annotated view fields to the views with the matching ids, and
 * clears them again. Construction looks up every view once and fails if one is missing or of the
 * wrong type. unbind nulls the fields and may be called only once per binding.
 */
package it.prilabex.remotecontrol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HeaterInfoActivity_ViewBinding implements Unbinder {
  private HeaterInfoActivity target;

  @UiThread
  public HeaterInfoActivity_ViewBinding(HeaterInfoActivity target) {
    // Without an explicit root, lookups start from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeaterInfoActivity_ViewBinding(HeaterInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // string names the field in that error.
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.heaterName = Utils.findRequiredViewAsType(source, R.id.heater_info_name_value, "field 'heaterName'", TextView.class);
    target.heaterMac = Utils.findRequiredViewAsType(source, R.id.heater_info_mac_value, "field 'heaterMac'", TextView.class);
    target.heaterProductCode = Utils.findRequiredViewAsType(source, R.id.heater_info_product_code_value, "field 'heaterProductCode'", TextView.class);
    target.heaterProductNameLabel = Utils.findRequiredViewAsType(source, R.id.heater_info_product_name_label, "field 'heaterProductNameLabel'", TextView.class);
    target.heaterProductName = Utils.findRequiredViewAsType(source, R.id.heater_info_product_name_value, "field 'heaterProductName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaterInfoActivity target = this.target;
    // Because target is cleared first, a second unbind fails with this exception instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinator = null;
    target.toolbar = null;
    target.heaterName = null;
    target.heaterMac = null;
    target.heaterProductCode = null;
    target.heaterProductNameLabel = null;
    target.heaterProductName = null;
  }
}
