/*
 * Drives the login screen against the test cloud: logging in, registering a new account, a wrong
 * password, a password reset and an invalid email. Each test starts a fresh LoginActivity with an
 * unused email, types into the email and password fields, clicks a button and runs the main looper
 * until the screen finishes or shows the expected text. It then checks the AccountManager, the
 * last-account preference or the server. Robolectric's plain AccountManager shadow is used here,
 * not AuthenticatingAccountManager.
 */
package it.prilabex.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import it.prilabex.remotecontrol.mvp.components.WebApi;
import it.prilabex.remotecontrol.mvp.entities.http.request.Credentials;
import it.prilabex.remotecontrol.mvp.repository.PrefLastAccountRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LoginActivity activity;
    private String email;

    @Before
    public void setUp() {
        TestCloud.server();
        // A new email per test keeps accounts registered on the shared server by earlier tests
        // from getting in the way.
        email = TestCloud.newEmail();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void type(String email, String password) {
        ((EditText) activity.findViewById(R.id.login_email)).setText(email);
        ((EditText) activity.findViewById(R.id.login_password)).setText(password);
    }

    /**
     * Finishing is how the login screen signals success; idleUntil throws once 30 seconds have
     * passed.
     */
    private void awaitFinish() {
        long deadline = System.currentTimeMillis() + 30000;
        while (!activity.isFinishing()) {
            TestCloud.idleUntil(deadline);
        }
    }

    private Account storedAccount() {
        AccountManager accountManager = AccountManager.get(activity);
        Account[] accounts = accountManager.getAccountsByType(activity.getString(R.string.authenticator_account_type));
        // Null unless exactly one account of the app's type is stored, so zero accounts and two
        // accounts both give null.
        return accounts.length == 1 ? accounts[0] : null;
    }

    /**
     * Depth-first search of the view tree for a TextView, or subclass such as a button, whose
     * whole text equals the given text; a text that only contains it does not match.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void loggingInStoresTheAccountItsTokenAndTheLastAccount() {
        // The account is registered straight through the web service, so the click below exercises
        // only the login path.
        TestCloud.await(WebApi.get().getService().register(new Credentials(email, "secret", "")));
        type(email, "secret");

        activity.findViewById(R.id.login_button).performClick();
        awaitFinish();

        Account account = storedAccount();
        assertEquals(email, account.name);
        AccountManager accountManager = AccountManager.get(activity);
        assertEquals("secret", accountManager.getPassword(account));
        // The token is stored with the account's own type as its token type.
        assertNotNull(accountManager.peekAuthToken(account, account.type));
        assertEquals(email, TestCloud.await(new PrefLastAccountRepository(activity).retrieve()));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aNewAccountIsRegisteredThenLoggedIn() {
        type(email, "secret");

        activity.findViewById(R.id.login_register_button).performClick();
        awaitFinish();

        assertEquals(email, storedAccount().name);
        // Logging in again on the server with the same credentials proves the register button
        // created the account there.
        assertTrue(TestCloud.await(WebApi.get().getService().login(new Credentials(email, "secret", ""))).body().isSuccess());
    }

    @Test
    public void aWrongPasswordIsShownAndNothingIsStored() {
        TestCloud.await(WebApi.get().getService().register(new Credentials(email, "secret", "")));
        type(email, "wrong");

        activity.findViewById(R.id.login_button).performClick();
        long deadline = System.currentTimeMillis() + 30000;
        String message = activity.getString(R.string.error_message_wrong_identification);
        // The message shows up only after the server's answer, so the loop keeps running the
        // looper until some view in the window displays it.
        while (!shows(activity.getWindow().getDecorView(), message)) {
            TestCloud.idleUntil(deadline);
        }

        assertFalse(activity.isFinishing());
        assertNull(storedAccount());
    }

    @Test
    public void aPasswordResetForAKnownEmailIsConfirmed() {
        TestCloud.await(WebApi.get().getService().register(new Credentials(email, "secret", "")));
        // The reset needs only the email, so the password field is left empty.
        type(email, "");

        activity.findViewById(R.id.login_reset_password_button).performClick();
        long deadline = System.currentTimeMillis() + 30000;
        while (!shows(activity.getWindow().getDecorView(), activity.getString(R.string.login_password_reset_sent))) {
            TestCloud.idleUntil(deadline);
        }
    }

    @Test
    public void anInvalidEmailIsRefusedBeforeAnyRequest() {
        type("not-an-email", "secret");

        activity.findViewById(R.id.login_button).performClick();
        // One idle is enough: the email is refused by local validation, with no server answer to
        // wait for.
        shadowOf(activity.getMainLooper()).idle();

        assertNotNull(((EditText) activity.findViewById(R.id.login_email)).getError());
        // The progress view never became visible, so no request was started.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.login_progress).getVisibility());
        assertFalse(activity.isFinishing());
    }
}
