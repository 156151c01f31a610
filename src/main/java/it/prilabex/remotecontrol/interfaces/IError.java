/*
 * Callback that receives the Throwable raised while processing items.
 */
package it.prilabex.remotecontrol.interfaces;

public interface IError {
    void onItemError(Throwable exception);
}
