/*
 * Callback that receives each emitted item of type ITEM.
 */
package it.prilabex.remotecontrol.interfaces;

public interface INext<ITEM> {
    void onItemNext(ITEM item);
}
