/*
 * Puts the app's own Authenticator behind two AccountManager calls under Robolectric. A token
 * request first reads the shadow's token cache and asks the Authenticator only on a miss, caching
 * what comes back. Adding an account asks the Authenticator for the intent of its add-account
 * screen and starts it from the given activity.
 */
package it.prilabex.remotecontrol;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import it.prilabex.remotecontrol.mvp.components.Authenticator;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;

/**
 * The system's part that Robolectric leaves out: the AccountManager asks the app's authenticator
 * for a token when none is cached, and for the screen that adds an account.
 */
@Implements(AccountManager.class)
public class AuthenticatingAccountManager extends ShadowAccountManager {

    @Implementation
    @Override
    protected String blockingGetAuthToken(Account account, String authTokenType, boolean notifyAuthFailure) {
        // A token already stored, for example by setAuthToken after a login, is returned without
        // asking the authenticator.
        String token = peekAuthToken(account, authTokenType);
        if (token == null) {
            Bundle result = new Authenticator(RuntimeEnvironment.getApplication()).getAuthToken(null, account, authTokenType, null);
            // The authenticator's bundle holds the token under KEY_AUTHTOKEN, or no token when it
            // could not get one.
            token = result.getString(AccountManager.KEY_AUTHTOKEN);
            // Only a token that came back is cached, so a failed attempt is tried again on the
            // next call.
            if (token != null) {
                setAuthToken(account, authTokenType, token);
            }
        }
        return token;
    }

    @Implementation
    @Override
    protected AccountManagerFuture<Bundle> addAccount(String accountType, String authTokenType, String[] requiredFeatures,
                                                      Bundle addAccountOptions, Activity activity,
                                                      AccountManagerCallback<Bundle> callback, Handler handler) {
        Bundle result = new Authenticator(RuntimeEnvironment.getApplication())
                .addAccount(null, accountType, authTokenType, requiredFeatures, addAccountOptions);
        // Started from the calling activity, so a test finds this intent as that activity's next
        // started activity.
        activity.startActivity(result.getParcelable(AccountManager.KEY_INTENT));
        return null;
    }
}
