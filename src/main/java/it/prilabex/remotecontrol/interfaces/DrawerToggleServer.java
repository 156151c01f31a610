/*
 * Lets a component install or remove an ActionBarDrawerToggle and exposes its DrawerLayout.
 */
package it.prilabex.remotecontrol.interfaces;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;

public interface DrawerToggleServer {
    void setDrawerToggle(ActionBarDrawerToggle drawerToggle);
    void removeDrawerToggle();
    DrawerLayout getDrawer();
}
