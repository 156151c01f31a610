/*
 * Base contract extended by the repository interfaces; it requires only an onDestroy cleanup hook.
 */
package it.prilabex.remotecontrol.interfaces;

public interface IRepository {
    void onDestroy();
}
