/*
 * Base for rows that show one heater attribute of a Status. It stores the attribute, the target
 * attribute derived from it, and the heater, and reports row taps to an OnAttributeClickListener.
 * The base click wiring is turned off; the row's own listener sends the view from getClickView
 * together with the attribute name.
 */
package it.prilabex.remotecontrol.adapters.holders;

import android.view.View;

import it.prilabex.remotecontrol.attributes.AttributeMetaInfoProvider;
import it.prilabex.remotecontrol.interfaces.OnAttributeClickListener;
import it.prilabex.remotecontrol.interfaces.StatusListener;
import it.prilabex.remotecontrol.mvp.entities.entities.Heater;
import it.prilabex.remotecontrol.mvp.entities.entities.Status;

public abstract class BaseStatusHolder extends BaseHolder<Status> implements StatusListener {

    private String mAttribute;
    private String mTargetAttribute;
    private Heater mHeater;
    private OnAttributeClickListener onAttributeClickedListener;

    public BaseStatusHolder(View view) {
        super(view, false);
        // Taps made before a listener is set are ignored, and long clicks are not handled by this
        // holder.
        view.setOnClickListener(v -> {
            if (onAttributeClickedListener != null) {
                onAttributeClickedListener.onAttributeClicked(getClickView(v), mAttribute);
            }
        });
    }

    public String getAttribute() {
        return mAttribute;
    }

    @Override
    public void setAttribute(String attribute) {
        this.mAttribute = attribute;
        // The target is derived again on every call, so changing the attribute also replaces its
        // target.
        this.mTargetAttribute = AttributeMetaInfoProvider.targetAttr(mAttribute);
    }

    public void setOnAttributeClickedListener(OnAttributeClickListener onAttributeClickedListener) {
        this.onAttributeClickedListener = onAttributeClickedListener;
    }

    public String getTargetAttribute() {
        return mTargetAttribute;
    }

    public Heater getInfo() {
        return mHeater;
    }

    public void setInfo(Heater info) {
        this.mHeater = info;
    }

    protected View getClickView(View view) {
        return view;
    }
}
