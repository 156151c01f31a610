/*
 * Reports a click on a view together with the attribute name it represents.
 */
package it.prilabex.remotecontrol.interfaces;

import android.view.View;

public interface OnAttributeClickListener {
    void onAttributeClicked(View clickedView, String attribute);
}
