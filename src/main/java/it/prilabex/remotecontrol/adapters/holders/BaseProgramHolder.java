/*
 * Common base for program rows; the click and long-click listeners are always installed on the row
 * view.
 */
package it.prilabex.remotecontrol.adapters.holders;

import android.view.View;

import it.prilabex.remotecontrol.mvp.entities.entities.Program;

public abstract class BaseProgramHolder extends BaseHolder<Program> {

    public BaseProgramHolder(View view) {
        super(view);
    }
}
