package it.prilabex.remotecontrol.mvp.components;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.text.TextUtils;

import it.prilabex.remotecontrol.R;
import it.prilabex.remotecontrol.exceptions.NoCredentialError;
import it.prilabex.remotecontrol.mvp.components.tokenedbuilder.Tokenized;
import it.prilabex.remotecontrol.mvp.repository.AuthenticatorRepository;
import it.prilabex.remotecontrol.utils.Logs;

import retrofit2.Response;
import rx.Single;
import rx.schedulers.Schedulers;

/**
 * Runs a tokenized request for one account: the AccountManager's token for it, then the call. A
 * 401 invalidates the token and retries once with a new one; server and connection errors are
 * retried as ErrorHandler allows. An unsuccessful reply ends as the error ErrorHandler reads.
 */
public class RequestFlow<T> {
    private final AuthenticatorRepository mAccounts;
    private final AccountManager mAccountManager;
    private final String mAccountType;
    private final String mAccountName;
    private final Tokenized<Response<T>> mBuilder;
    private String mToken;
    private boolean mTokenRefreshed;

    public RequestFlow(Context context, String accountName, Tokenized<Response<T>> builder) {
        mAccounts = new AuthenticatorRepository(context.getApplicationContext());
        mAccountManager = mAccounts.accountManager();
        mAccountType = context.getString(R.string.authenticator_account_type);
        mAccountName = accountName;
        mBuilder = builder;
    }

    public Single<Response<T>> requestWithToken() {
        return Single.defer(() -> {
                    mToken = token();
                    return mBuilder.request(mToken);
                })
                .flatMap(response -> response.isSuccessful()
                        ? Single.just(response)
                        : Single.<Response<T>>error(ErrorHandler.onUnsuccessfulResponse(response)))
                .retry(this::shouldRetry)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Blocks while the AccountManager asks the authenticator, which logs in again when no token
     * is cached.
     */
    private String token() throws Exception {
        Account account = mAccounts.account(mAccountName);
        if (account == null) {
            throw new NoCredentialError();
        }
        String token = mAccountManager.blockingGetAuthToken(account, mAccountType, true);
        if (TextUtils.isEmpty(token)) {
            throw new NoCredentialError();
        }
        return token;
    }

    private boolean shouldRetry(Integer attempts, Throwable error) {
        if (!mTokenRefreshed && ErrorHandler.shouldRefreshToken(error)) {
            Logs.token("Token refused for " + mAccountName + ", asking for a new one");
            mTokenRefreshed = true;
            mAccountManager.invalidateAuthToken(mAccountType, mToken);
            return true;
        }
        return ErrorHandler.isRecoverable(attempts, error);
    }
}
