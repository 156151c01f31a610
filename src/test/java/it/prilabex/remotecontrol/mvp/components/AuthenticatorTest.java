package it.prilabex.remotecontrol.mvp.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import it.prilabex.remotecontrol.LoginActivity;
import it.prilabex.remotecontrol.TestCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AuthenticatorTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void anInvalidatedTokenIsReplacedByLoggingInAgain() {
        String email = TestCloud.newEmail();
        String oldToken = TestCloud.signIn(context, email, "secret");
        AccountManager accountManager = AccountManager.get(context);
        Account account = accountManager.getAccounts()[0];
        accountManager.invalidateAuthToken(account.type, oldToken);

        Bundle result = new Authenticator(context).getAuthToken(null, account, account.type, null);

        String token = result.getString(AccountManager.KEY_AUTHTOKEN);
        assertNotNull(token);
        assertTrue(TestCloud.await(WebApi.get().getService().getHeaters(token)).isSuccessful());
    }

    @Test
    public void anAccountWithoutPasswordIsSentToTheLoginScreen() {
        Account account = new Account("someone@example.com", "it.prilabex.remotecontrol.elios.account");
        AccountManager.get(context).addAccountExplicitly(account, null, null);

        Bundle result = new Authenticator(context).getAuthToken(null, account, account.type, null);

        Intent intent = result.getParcelable(AccountManager.KEY_INTENT);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
    }
}
