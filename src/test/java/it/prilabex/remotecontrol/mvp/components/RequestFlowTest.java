/*
 * Drives RequestFlow.requestWithToken against Scripted, a Tokenized request whose HTTP status is
 * fixed per attempt and which records the token each attempt carried. setUp stores an account with
 * a password and the cached token token-1. The tests check four cases: a 503 is tried three times
 * in all and then reported, and a 401 gets one fresh token and a retry. A second 401 after the
 * refresh is reported. An unknown account fails before any request is built. The refresh cases
 * sign in through TestCloud under the AuthenticatingAccountManager shadow, so that a new token can
 * be issued.
 */
package it.prilabex.remotecontrol.mvp.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import it.prilabex.remotecontrol.AuthenticatingAccountManager;
import it.prilabex.remotecontrol.R;
import it.prilabex.remotecontrol.TestCloud;
import it.prilabex.remotecontrol.exceptions.NoCredentialError;
import it.prilabex.remotecontrol.mvp.components.tokenedbuilder.Tokenized;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.Response;
import rx.Single;

@RunWith(RobolectricTestRunner.class)
public class RequestFlowTest {
    private Context context;

    /**
     * A request that answers with the given HTTP statuses in turn and records the tokens it got.
     */
    private static class Scripted extends Tokenized<Response<String>> {
        /**
         * One entry per build call, so its size counts attempts and its items show the token each
         * attempt used.
         */
        final List<String> tokens = new ArrayList<>();
        private final int[] codes;

        Scripted(int... codes) {
            super(null);
            this.codes = codes;
        }

        @Override
        protected Single<Response<String>> build() {
            // Attempt n answers codes[n], and the last code repeats once the array runs out.
            // Scripted(503) answers 503 to every attempt, and Scripted(401, 200, 401) answers 401,
            // then 200.
            int code = codes[Math.min(tokens.size(), codes.length - 1)];
            // tokens.size() is read before this add, so the first attempt takes codes[0].
            tokens.add(auth());
            // 200 becomes a success with body ok. Any other code becomes an error response with an
            // empty text body.
            return Single.just(code == 200
                    ? Response.success("ok")
                    : Response.<String>error(code, ResponseBody.create(MediaType.parse("text/plain"), "")));
        }
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The account type comes from the app's resource, and the email is the one the first test
        // passes to RequestFlow.
        Account account = new Account("someone@example.com", context.getString(R.string.authenticator_account_type));
        AccountManager.get(context).addAccountExplicitly(account, "secret", null);
        // Cached under the account's own type, so the first attempt finds token-1 without signing
        // in.
        AccountManager.get(context).setAuthToken(account, account.type, "token-1");
    }

    @Test
    public void serverErrorsAreRetriedThenReported() {
        Scripted request = new Scripted(503);

        Throwable error = TestCloud.awaitError(new RequestFlow<>(context, "someone@example.com", request).requestWithToken());

        // Three 503 attempts are made, the first plus two retries, and the last failure is classed
        // as a server error.
        assertEquals(ErrorHandler.ERROR_HTTP_SERVER_ERROR, ErrorHandler.analyzeError(error, false));
        assertEquals(3, request.tokens.size());
    }

    @Test
    @Config(shadows = AuthenticatingAccountManager.class)
    public void aRefusedTokenIsReplacedOnceAndTheCallGoesThrough() {
        String email = TestCloud.newEmail();
        TestCloud.signIn(context, email, "secret");
        // 401, then 200. The trailing 401 would be reached only by a third attempt.
        Scripted request = new Scripted(401, 200, 401);

        assertEquals("ok", TestCloud.await(new RequestFlow<>(context, email, request).requestWithToken()).body());

        // Exactly two attempts, the second with a token that differs from the first. A third
        // attempt would have drawn the trailing 401.
        assertEquals(2, request.tokens.size());
        assertNotEquals(request.tokens.get(0), request.tokens.get(1));
    }

    @Test
    @Config(shadows = AuthenticatingAccountManager.class)
    public void aNewTokenThatIsRefusedToIsReported() {
        String email = TestCloud.newEmail();
        TestCloud.signIn(context, email, "secret");
        Scripted request = new Scripted(401);

        Throwable error = TestCloud.awaitError(new RequestFlow<>(context, email, request).requestWithToken());

        // After its one token refresh the flow stops: the second 401 is classed as unauthorized,
        // with two attempts made.
        assertEquals(ErrorHandler.ERROR_HTTP_UNAUTHORIZED, ErrorHandler.analyzeError(error, false));
        assertEquals(2, request.tokens.size());
    }

    @Test
    public void anAccountThatIsNotStoredEndsInNoCredentialError() {
        Scripted request = new Scripted(200);

        // No account is stored under this email, so the flow ends in NoCredentialError and build
        // is never called.
        Throwable error = TestCloud.awaitError(new RequestFlow<>(context, "nobody@example.com", request).requestWithToken());

        assertTrue(error instanceof NoCredentialError);
        assertTrue(request.tokens.isEmpty());
    }
}
