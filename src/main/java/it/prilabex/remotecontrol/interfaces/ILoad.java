/*
 * Callback for a loaded batch, flagging whether more items are still available.
 */
package it.prilabex.remotecontrol.interfaces;

public interface ILoad {
    void onItemLoad(boolean thereAreMoreItems);
}
