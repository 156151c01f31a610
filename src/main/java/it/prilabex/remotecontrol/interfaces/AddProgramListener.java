/*
 * Callback through which a view reports that the user asked to add a program.
 */
package it.prilabex.remotecontrol.interfaces;

public interface AddProgramListener {
    void onAddProgramClicked();
}
