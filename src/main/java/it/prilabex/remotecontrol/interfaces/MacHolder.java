/*
 * Exposes a MAC address string held by the implementer.
 */
package it.prilabex.remotecontrol.interfaces;

public interface MacHolder {
    String getMac();
}
