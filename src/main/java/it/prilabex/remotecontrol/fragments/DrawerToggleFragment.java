package it.prilabex.remotecontrol.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import it.prilabex.remotecontrol.R;
import it.prilabex.remotecontrol.interfaces.DrawerToggleServer;

/**
 * Fragment with its own toolbar, which becomes the action bar of its AppCompatActivity, so the
 * fragment's options menu shows there. When the activity is a DrawerToggleServer the toolbar also
 * gets the toggle of the activity's drawer, from onActivityCreated until the view goes.
 */
public abstract class DrawerToggleFragment extends BaseFragment {

    private DrawerToggleServer drawerToggleServer;

    /**
     * The toolbar of the fragment's view; read in onActivityCreated, after onCreateView.
     */
    abstract Toolbar toolbar();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FragmentActivity activity = getActivity();
        ((AppCompatActivity) activity).setSupportActionBar(toolbar());

        if (activity instanceof DrawerToggleServer) {
            drawerToggleServer = (DrawerToggleServer) activity;
            ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(activity,
                    drawerToggleServer.getDrawer(), toolbar(), R.string.drawer_open, R.string.drawer_close);
            drawerToggleServer.setDrawerToggle(drawerToggle);
            // Shows the indicator for the drawer's current state.
            drawerToggle.syncState();
        }
    }

    @Override
    public void onDestroyView() {
        // The toggle holds this view's toolbar, so it goes with it.
        if (drawerToggleServer != null) {
            drawerToggleServer.removeDrawerToggle();
            drawerToggleServer = null;
        }

        super.onDestroyView();
    }
}
