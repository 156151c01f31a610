/*
 * Callback fired when a dialog's close control is pressed.
 */
package it.prilabex.remotecontrol.interfaces;

public interface DialogCloser {
    void onCloseDialogClicked();
}
