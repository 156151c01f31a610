/*
 * Holds a single DialogCloser listener and forwards closeDialog() to it. Setting a listener
 * replaces the previous one, and closing before any listener is set does nothing.
 */
package it.prilabex.remotecontrol.utils;

import it.prilabex.remotecontrol.interfaces.DialogCloser;
import it.prilabex.remotecontrol.interfaces.DialogCloserView;

public class DialogCloserImpl implements DialogCloserView {
    private DialogCloser dialogCloser;

    public void closeDialog() {
        if (dialogCloser != null) {
            dialogCloser.onCloseDialogClicked();
        }
    }

    @Override
    public void setDialogCloserListener(DialogCloser dialogCloserListener) {
        dialogCloser = dialogCloserListener;
    }
}
