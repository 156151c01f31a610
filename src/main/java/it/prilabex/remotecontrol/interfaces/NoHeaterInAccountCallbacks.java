/*
 * Callback raised when the user asks to add a new heater.
 */
package it.prilabex.remotecontrol.interfaces;

public interface NoHeaterInAccountCallbacks {
    void onNewHeaterRequested();
}
