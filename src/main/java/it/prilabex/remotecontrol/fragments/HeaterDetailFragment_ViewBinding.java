/*
 * Connects HeaterDetailFragment's six view fields to views found by id in the inflated layout, and
 * clears them again. The constructor looks up each id with findRequiredViewAsType, which throws
 * when the view is missing or of another type. unbind sets the same fields to null and can succeed
 * only once per instance.
 */
package it.prilabex.remotecontrol.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.prilabex.remotecontrol.R;
import it.prilabex.remotecontrol.widgets.HeaterHeaderLayout;
import it.prilabex.remotecontrol.widgets.PresentedHeaterDetailView;

/**
 * Binding information into the {@link HeaterDetailFragment}
 */
public class HeaterDetailFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are set; it becomes null after unbind, which marks the bindings as
     * cleared.
     */
    private HeaterDetailFragment target;

    @UiThread
    public HeaterDetailFragment_ViewBinding(HeaterDetailFragment target, View source) {
        this.target = target;

        // The quoted field name appears in the exception when the id is absent or the view has the
        // wrong type.
        target.header = Utils.findRequiredViewAsType(source, R.id.heater_header, "field 'header'", HeaterHeaderLayout.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.heater_status_grid, "field 'list'", PresentedHeaterDetailView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.heater_toolbar, "field 'toolbar'", Toolbar.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.heater_appbar, "field 'appbar'", AppBarLayout.class);
        target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.heater_collapsing, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
        target.coordinator = Utils.findRequiredViewAsType(source, R.id.heater_coordinator, "field 'coordinator'", CoordinatorLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HeaterDetailFragment target = this.target;
        // A second call throws instead of doing nothing, because target was set to null by the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header = null;
        target.list = null;
        target.toolbar = null;
        target.appbar = null;
        target.collapsingToolbar = null;
        target.coordinator = null;
    }
}
