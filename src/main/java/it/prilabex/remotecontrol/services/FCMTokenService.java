/*
 * On a Firebase token refresh, reads the new token, logs it, and stores it through
 * PrefFCMTokenRepository. It then starts a login through LoginModel on the IO scheduler, with
 * failures sent to ErrorHandler. The store is started before the login.
 */
package it.prilabex.remotecontrol.services;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import it.prilabex.remotecontrol.mvp.components.ErrorHandler;
import it.prilabex.remotecontrol.mvp.repository.PrefFCMTokenRepository;
import it.prilabex.remotecontrol.mvp.usecases.login.LoginModel;
import it.prilabex.remotecontrol.utils.Logs;

import rx.schedulers.Schedulers;

public class FCMTokenService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Logs.token("Refreshed FCM token: " + refreshedToken);
        // The create stream is subscribed with no callbacks, so neither its result nor its errors
        // are handled here.
        new PrefFCMTokenRepository(this).create(refreshedToken).subscribe();
        sendRegistrationToServer(refreshedToken);
    }

    /**
     * subscribeOn(Schedulers.io()) moves the login work off the calling thread; the login result
     * is discarded and failures go to ErrorHandler.analyzeError.
     */
    private void sendRegistrationToServer(String refreshedToken) {
        new LoginModel(this)
                .login()
                .subscribeOn(Schedulers.io())
                .subscribe(loginResultEntity -> {
                }, ErrorHandler::analyzeError);
    }

}
