/*
 * Implements all three SeekBar listener callbacks as no-ops, so a subclass can override only the
 * ones it needs.
 */
package it.prilabex.remotecontrol.utils;

import android.widget.SeekBar;

public class OnSeekBarChangeListenerAdapter implements SeekBar.OnSeekBarChangeListener {

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
