/*
 * Android account authenticator that gives the account framework a LoginActivity intent when an
 * account is added, and serves auth tokens on request. getAuthToken first uses a cached token,
 * then tries a blocking login with the stored password, and falls back to an intent asking the
 * user to sign in again only when both produce nothing. Every other callback except
 * getAuthTokenLabel returns null.
 */
package it.prilabex.remotecontrol.mvp.components;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import it.prilabex.remotecontrol.LoginActivity;
import it.prilabex.remotecontrol.R;
import it.prilabex.remotecontrol.mvp.entities.http.request.Credentials;
import it.prilabex.remotecontrol.mvp.usecases.login.LoginModel;

public class Authenticator extends AbstractAccountAuthenticator {
    /**
     * Keeps the application context rather than the caller's context, so no shorter-lived context
     * is retained by this long-lived object.
     */
    private final Context mContext;

    public Authenticator(Context context) {
        super(context);
        mContext = context.getApplicationContext();
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType,
                             String authTokenType, String[] requiredFeatures, Bundle options) {
        // The result carries an Intent under KEY_INTENT instead of account data, so the framework
        // launches LoginActivity; the extras pass the account and token types, flag that an
        // account is being added, and carry the response object for the reply.
        final Intent intent = new Intent(mContext, LoginActivity.class);
        intent.putExtra("ACCOUNT_TYPE", accountType);
        intent.putExtra("AUTH_TYPE", authTokenType);
        intent.putExtra("IS_ADDING_ACCOUNT", true);
        intent.putExtra("accountAuthenticatorResponse", response);
        final Bundle bundle = new Bundle();
        bundle.putParcelable(AccountManager.KEY_INTENT, intent);
        return bundle;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        return null;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        return null;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        AccountManager am = AccountManager.get(mContext);
        // peekAuthToken only reads the token already cached for this account and type; it does not
        // log in.
        String authToken = am.peekAuthToken(account, authTokenType);

        if (TextUtils.isEmpty(authToken)) {
            // A missing or empty cached token triggers a fresh login with the stored password; if
            // no password is stored, authToken stays empty and control falls through to the login
            // prompt below.
            final String password = am.getPassword(account);
            if (password != null) {
                // toBlocking().value() blocks this thread until the login Single emits the token.
                authToken = new LoginModel(mContext)
                        .login(new Credentials(account.name, password, ""))
                        .toBlocking().value();
            }
        }

        // A token from either the cache or the fresh login is returned directly along with the
        // account name and type.
        if (!TextUtils.isEmpty(authToken)) {
            final Bundle result = new Bundle();
            result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
            result.putString(AccountManager.KEY_AUTHTOKEN, authToken);
            return result;
        }

        // No token available: ask the user to log in again
        final Intent intent = new Intent(mContext, LoginActivity.class);
        // Unlike addAccount, this stores the response under the framework's
        // KEY_ACCOUNT_AUTHENTICATOR_RESPONSE key and omits the IS_ADDING_ACCOUNT flag.
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        intent.putExtra("ACCOUNT_TYPE", account.type);
        intent.putExtra("AUTH_TYPE", authTokenType);
        final Bundle bundle = new Bundle();
        bundle.putParcelable(AccountManager.KEY_INTENT, intent);
        return bundle;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        // The same label is returned for every token type; authTokenType is not consulted.
        return mContext.getString(R.string.login_auth_token_label);
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        return null;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        return null;
    }
}
