/*
 * Receives heater Status updates and the success or error of sending a named attribute, and lets
 * the caller set the current attribute.
 */
package it.prilabex.remotecontrol.interfaces;

import it.prilabex.remotecontrol.mvp.entities.entities.Status;

public interface StatusListener {
    void setAttribute(String attribute);
    void onStatusChanged(Status status);
    void onAttributeSent(String attribute);
    void onAttributeSendError(String attribute);
}
