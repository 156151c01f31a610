/*
 * Binds the icon, message, card and impression views of an OnOffHolder row by id into the holder's
 * fields. Each lookup fails with the field's name when the id is absent or the view has another
 * type. unbind clears the stored target before the fields, so a second call finds it null and
 * throws instead of running twice.
 */
package it.prilabex.remotecontrol.adapters.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.prilabex.remotecontrol.R;
import it.prilabex.remotecontrol.widgets.ConfirmationImpression;

public class OnOffHolder_ViewBinding implements Unbinder{

    private OnOffHolder target;

    @UiThread
    public OnOffHolder_ViewBinding(OnOffHolder target, View source){
        this.target = target;

        target.icon = Utils.findRequiredViewAsType(source,R.id.on_off_icon,"field 'icon'",ImageView.class);
        target.message = Utils.findRequiredViewAsType(source, R.id.on_off_message, "field 'message'", TextView.class);
        target.card = Utils.findRequiredViewAsType(source, R.id.on_off_card, "field 'card'", CardView.class);
        target.impression = Utils.findRequiredViewAsType(source, R.id.on_off_confirmation_impression, "field 'impression'", ConfirmationImpression.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OnOffHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the holder's references to the row views.
        target.icon = null;
        target.message = null;
        target.card = null;
        target.impression = null;

    }
}
