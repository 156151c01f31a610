/*
 * Callback invoked with no arguments when an item operation completes.
 */
package it.prilabex.remotecontrol.interfaces;

public interface ICompleted {
    void onItemCompleted();
}
