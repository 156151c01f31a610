/*
 * Notified with the HeaterCreator whenever the creator changes.
 */
package it.prilabex.remotecontrol.interfaces;

import it.prilabex.remotecontrol.mvp.entities.http.request.HeaterCreator;

public interface OnCreatorChangedListener {
    void onCreatorChanged(HeaterCreator creator);
}
