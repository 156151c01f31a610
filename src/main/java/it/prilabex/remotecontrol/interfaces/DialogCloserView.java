/*
 * Lets a view accept the DialogCloser it notifies to close its dialog.
 */
package it.prilabex.remotecontrol.interfaces;

public interface DialogCloserView {
    void setDialogCloserListener(DialogCloser listener);
}
