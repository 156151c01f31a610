/*
 * Each cloud call is built as an Rx Single. The FCM token is read first and sent inside
 * Credentials, every reply passes through result, and register chains straight into login. The
 * no-argument login reads the last account's name and looks up its stored password in the
 * AccountManager. It fails with NoCredentialError when the password is not found. Nothing here
 * picks a scheduler; LoginPresenter subscribes these Singles on the io scheduler.
 */
package it.prilabex.remotecontrol.mvp.usecases.login;

import android.accounts.Account;
import android.content.Context;

import it.prilabex.remotecontrol.R;
import it.prilabex.remotecontrol.exceptions.NoCredentialError;
import it.prilabex.remotecontrol.mvp.components.WebApi;
import it.prilabex.remotecontrol.mvp.entities.http.request.Credentials;
import it.prilabex.remotecontrol.mvp.entities.http.response.BaseBody;
import it.prilabex.remotecontrol.mvp.repository.AuthenticatorRepository;
import it.prilabex.remotecontrol.mvp.repository.PrefFCMTokenRepository;
import it.prilabex.remotecontrol.mvp.repository.PrefLastAccountRepository;
import it.prilabex.remotecontrol.utils.Logs;

import retrofit2.HttpException;
import retrofit2.Response;
import rx.Single;

/**
 * Logs in to the cloud and gives the token. login() logs the last account in again with its
 * stored password and this install's FCM token, and keeps the new token in the AccountManager.
 */
public class LoginModel implements LoginMVP.Model {
    private final WebApi.WebService api;
    private final AuthenticatorRepository accounts;
    private final String mAccountType;
    private final PrefLastAccountRepository lastAccountRepository;
    private final PrefFCMTokenRepository fcmTokenRepository;

    public LoginModel(Context context) {
        Context appContext = context.getApplicationContext();
        api = WebApi.get().getService();
        accounts = new AuthenticatorRepository(appContext);
        mAccountType = appContext.getString(R.string.authenticator_account_type);
        lastAccountRepository = new PrefLastAccountRepository(appContext);
        fcmTokenRepository = new PrefFCMTokenRepository(appContext);
    }

    /**
     * A refused login ends as the error in the reply, so ErrorHandler can say why.
     */
    @Override
    public Single<String> login(Credentials credentials) {
        return api.login(credentials).map(LoginModel::result);
    }

    /**
     * Sends this install's FCM token along, so the server pushes to it.
     */
    @Override
    public Single<String> login(String email, String password) {
        // first().toSingle() takes only the token stored now, turning a stream that may keep
        // emitting into one value; a stream that completes empty makes the Single fail instead.
        return fcmTokenRepository.retrieve().first().toSingle()
                .flatMap(fcmToken -> login(new Credentials(email, password, fcmToken)));
    }

    @Override
    public Single<String> register(String email, String password) {
        // Runs in order: read the FCM token, register, then log in with the same email and
        // password. The register reply's data is checked but not used, and an error at any step
        // ends the chain.
        return fcmTokenRepository.retrieve().first().toSingle()
                .flatMap(fcmToken -> api.register(new Credentials(email, password, fcmToken)))
                .map(LoginModel::result)
                .flatMap(registered -> login(email, password));
    }

    /**
     * A reply that is not successful becomes an HttpException thrown inside map, which Rx delivers
     * as the Single's error; a successful reply yields the body's data through BaseBody.data.
     */
    private static String result(Response<BaseBody<String>> response) {
        if (!response.isSuccessful()) {
            throw new HttpException(response);
        }
        return BaseBody.data(response);
    }

    @Override
    public Single<String> login() {
        return lastAccountRepository.retrieve().first().toSingle()
                .flatMap(name -> {
                    Account account = accounts.account(name);
                    // An account that is not found and an account with no stored password both end
                    // in NoCredentialError.
                    String password = account == null ? null : accounts.accountManager().getPassword(account);
                    if (password == null) {
                        return Single.error(new NoCredentialError());
                    }
                    return login(name, password)
                            .doOnSuccess(token -> {
                                Logs.token("Logged in again as " + name);
                                // Stores the fresh token on the account, with the authenticator's
                                // account type as the token type.
                                accounts.accountManager().setAuthToken(account, mAccountType, token);
                            });
                });
    }

    @Override
    public void onDestroy() {
        // Only the two preference repositories are released here.
        lastAccountRepository.onDestroy();
        fcmTokenRepository.onDestroy();
    }
}
