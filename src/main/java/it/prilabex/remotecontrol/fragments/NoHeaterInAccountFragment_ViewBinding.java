/*
 * Binds NoHeaterInAccountFragment's toolbar and message fields to the views with the matching ids,
 * throwing when a view is missing or of the wrong type. unbind sets both fields back to null;
 * because target is also cleared, a second unbind throws IllegalStateException.
 */
package it.prilabex.remotecontrol.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.prilabex.remotecontrol.R;

/**
 * Binding information into the {@link NoHeaterInAccountFragment}
 */
public class NoHeaterInAccountFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value means the bindings are already
     * gone.
     */
    private NoHeaterInAccountFragment target;

    @UiThread
    public NoHeaterInAccountFragment_ViewBinding(NoHeaterInAccountFragment target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.no_heater_toolbar, "field 'toolbar'", Toolbar.class);
        target.message = Utils.findRequiredViewAsType(source, R.id.no_heater_message, "field 'message'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoHeaterInAccountFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.message = null;
    }
}
