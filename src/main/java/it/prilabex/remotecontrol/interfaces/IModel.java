/*
 * Model contract whose only obligation is releasing resources in onDestroy.
 */
package it.prilabex.remotecontrol.interfaces;

public interface IModel {
    void onDestroy();
}
