/*
 * Callbacks from a heater detail screen to open the program table or edit the heater, each keyed
 * by MAC.
 */
package it.prilabex.remotecontrol.interfaces;

public interface HeaterDetailCallbacks {
    void onOpenProgramTableClicked(String mac);
    void onEditHeaterClicked(String mac);
}
