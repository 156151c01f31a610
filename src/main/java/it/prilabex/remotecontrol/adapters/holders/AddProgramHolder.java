/*
 * Supplies the list row used to add a program; it binds no program data, and its layout resource
 * is the same for every position.
 */
package it.prilabex.remotecontrol.adapters.holders;

import android.view.View;

import it.prilabex.remotecontrol.R;
import it.prilabex.remotecontrol.mvp.entities.entities.Program;

public class AddProgramHolder extends BaseProgramHolder {

    public AddProgramHolder(View view) {
        super(view);
    }

    @Override
    public void bindItem(Program program, int position) {

    }

    public static int layout(int position) {
        return R.layout.item_add_program;
    }
}
