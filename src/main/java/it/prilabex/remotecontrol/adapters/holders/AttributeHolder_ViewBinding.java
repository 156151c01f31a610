/*
 * Binds the seven views of an AttributeHolder row by id into the holder's fields and nulls them on
 * unbind. Each lookup needs a view of that id and type in the row, and otherwise fails with the
 * field's name, so the layout must declare all seven ids. Each binding can be unbound only once:
 * the target is cleared first, and a second call throws.
 */
package it.prilabex.remotecontrol.adapters.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import it.prilabex.remotecontrol.R;
import it.prilabex.remotecontrol.widgets.ConfirmationImpression;

public class AttributeHolder_ViewBinding implements Unbinder {
    private AttributeHolder target;

    @UiThread
    public AttributeHolder_ViewBinding(AttributeHolder target, View source) {
        this.target = target;

        // ButterKnife.bind in BaseHolder.bindView reaches these assignments, so the fields are set
        // when that call returns; AttributeHolder.bindView reads progress right after it.
        target.icon = Utils.findRequiredViewAsType(source, R.id.attr_main_icon, "field 'icon'", ImageView.class);
        target.mainText = Utils.findRequiredViewAsType(source, R.id.attr_main_value, "field 'mainText'", TextView.class);
        target.targetText = Utils.findRequiredViewAsType(source, R.id.attr_target_value, "field 'targetText'", TextView.class);
        target.specialState = Utils.findRequiredViewAsType(source, R.id.attr_special_state, "field 'specialState'", TextView.class);
        target.label = Utils.findRequiredViewAsType(source, R.id.attr_label, "field 'label'", TextView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.attr_progress, "field 'progress'", CircularProgressView.class);
        target.impression = Utils.findRequiredViewAsType(source, R.id.attr_confirmation_impression, "field 'impression'", ConfirmationImpression.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AttributeHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field releases the row views held by the holder after unbinding.
        target.icon = null;
        target.mainText = null;
        target.targetText = null;
        target.specialState = null;
        target.label = null;
        target.progress = null;
        target.impression = null;
    }
}
