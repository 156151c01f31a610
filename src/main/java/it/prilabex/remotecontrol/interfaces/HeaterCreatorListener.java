/*
 * Receives each input step of a heater-creation flow (product, MAC, name, serial number and
 * registration code changes, plus Next and Done clicks) and exposes the current HeaterCreator.
 */
package it.prilabex.remotecontrol.interfaces;

import it.prilabex.remotecontrol.mvp.entities.http.request.HeaterCreator;
import it.prilabex.remotecontrol.mvp.entities.http.response.Product;

public interface HeaterCreatorListener {
    void onProductChanged(Product product);
    void onMacChanged(String mac);
    void onNameChanged(String name);
    void onSerialNumberChanged(String serialNumber);
    void onRegistrationCodeChanged(String registrationCode);
    HeaterCreator getCreator();
    void onNextClicked();
    void onDoneClicked();
}
