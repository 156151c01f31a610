/*
 * Checks that when an account is stored with a null password, the Authenticator's getAuthToken
 * answers with an intent that opens LoginActivity instead of a token. The account is added
 * directly to the platform AccountManager, so no sign-in flow runs first.
 */
package it.prilabex.remotecontrol.mvp.components;

import static org.junit.Assert.assertEquals;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import it.prilabex.remotecontrol.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AuthenticatorTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void anAccountWithoutPasswordIsSentToTheLoginScreen() {
        Account account = new Account("someone@example.com", "it.prilabex.remotecontrol.elios.account");
        // The null password is the case under test. The null userdata bundle adds nothing.
        AccountManager.get(context).addAccountExplicitly(account, null, null);

        // The response and options arguments are null. Only the account and a token type equal to
        // the account's own type are given.
        Bundle result = new Authenticator(context).getAuthToken(null, account, account.type, null);

        // The answer is read under KEY_INTENT, and only the target component's class name is
        // checked.
        Intent intent = result.getParcelable(AccountManager.KEY_INTENT);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
    }
}
