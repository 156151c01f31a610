/*
 * Assigns the five recap TextViews of a NewHeaterRecapPage from ids found under a source view, and
 * sets them to null on unbind. The one-argument constructor uses the page itself as the source.
 */
package it.prilabex.remotecontrol.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.prilabex.remotecontrol.R;

public class NewHeaterRecapPage_ViewBinding implements Unbinder {
  private NewHeaterRecapPage target;

  @UiThread
  public NewHeaterRecapPage_ViewBinding(NewHeaterRecapPage target) {
    this(target, target);
  }

  @UiThread
  public NewHeaterRecapPage_ViewBinding(NewHeaterRecapPage target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if its id is missing from the layout or is
    // not a TextView.
    target.heaterName = Utils.findRequiredViewAsType(source, R.id.new_heater_recap_name, "field 'heaterName'", TextView.class);
    target.regCode = Utils.findRequiredViewAsType(source, R.id.new_heater_recap_registration_code, "field 'regCode'", TextView.class);
    target.serial = Utils.findRequiredViewAsType(source, R.id.new_heater_recap_serial, "field 'serial'", TextView.class);
    target.mac = Utils.findRequiredViewAsType(source, R.id.new_heater_recap_mac, "field 'mac'", TextView.class);
    target.codArt = Utils.findRequiredViewAsType(source, R.id.new_heater_recap_cod_art, "field 'codArt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHeaterRecapPage target = this.target;
    // Clearing target first makes a second unbind throw. Afterwards the page's fields are null, so
    // updateTextField must not run after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heaterName = null;
    target.regCode = null;
    target.serial = null;
    target.mac = null;
    target.codArt = null;
  }
}
