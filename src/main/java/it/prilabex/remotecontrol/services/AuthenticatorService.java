/*
 * Each call to onBind creates a new Authenticator bound to this service and returns that
 * Authenticator's binder to the caller.
 */
package it.prilabex.remotecontrol.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import it.prilabex.remotecontrol.mvp.components.Authenticator;

public class AuthenticatorService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        Authenticator authenticator = new Authenticator(this);
        return authenticator.getIBinder();
    }
}
