/*
 * Gives access to a RevealingDialog held by the implementing component.
 */
package it.prilabex.remotecontrol.interfaces;

import it.prilabex.remotecontrol.widgets.RevealingDialog;

public interface DialogHolder {
    RevealingDialog getRevealingDialog();
}
