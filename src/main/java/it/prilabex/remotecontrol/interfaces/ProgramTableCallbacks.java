/*
 * Callback asking the host to close the program table.
 */
package it.prilabex.remotecontrol.interfaces;

public interface ProgramTableCallbacks {
    void onCloseProgramTableClicked();
}
