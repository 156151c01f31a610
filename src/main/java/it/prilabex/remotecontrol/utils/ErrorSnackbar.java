/*
 * Shows a long Snackbar on the given view, with the user-facing message that ErrorHandler derives
 * from the throwable and the view's resources.
 */
package it.prilabex.remotecontrol.utils;

import android.support.design.widget.Snackbar;
import android.view.View;

import it.prilabex.remotecontrol.mvp.components.ErrorHandler;

public class ErrorSnackbar {
    public static void show(View view, Throwable e) {
        Snackbar.make(view, ErrorHandler.getErrorMessageForUser(view.getResources(), e), Snackbar.LENGTH_LONG).show();
    }
}
