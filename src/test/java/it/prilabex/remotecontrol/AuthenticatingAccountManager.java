package it.prilabex.remotecontrol;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Bundle;

import it.prilabex.remotecontrol.mvp.components.Authenticator;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;

/**
 * The system's part that Robolectric leaves out: with no cached token, the AccountManager asks
 * the app's authenticator and caches what it answers.
 */
@Implements(AccountManager.class)
public class AuthenticatingAccountManager extends ShadowAccountManager {

    @Implementation
    @Override
    protected String blockingGetAuthToken(Account account, String authTokenType, boolean notifyAuthFailure) {
        String token = peekAuthToken(account, authTokenType);
        if (token == null) {
            Bundle result = new Authenticator(RuntimeEnvironment.getApplication()).getAuthToken(null, account, authTokenType, null);
            token = result.getString(AccountManager.KEY_AUTHTOKEN);
            if (token != null) {
                setAuthToken(account, authTokenType, token);
            }
        }
        return token;
    }
}
