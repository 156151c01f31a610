package it.prilabex.remotecontrol.mvp.usecases.login;

import android.content.Context;

import it.prilabex.remotecontrol.interfaces.IModel;
import it.prilabex.remotecontrol.interfaces.INext;
import it.prilabex.remotecontrol.interfaces.IPresenter;
import it.prilabex.remotecontrol.mvp.components.presenter.PresenterFactory;
import it.prilabex.remotecontrol.mvp.entities.http.request.Credentials;
import it.prilabex.remotecontrol.mvp.usecases.PresenterIds;

import rx.Single;

/**
 * Contracts for logging in to the cloud and for registering a new account there.
 */
public class LoginMVP {

    /**
     * The view receives the token of the account that logged in.
     */
    public interface View extends INext<String> {
    }

    public interface Presenter extends IPresenter<String> {
        void onLoginRequested(String email, String password);

        void onRegisterRequested(String email, String password);
    }

    public interface Model extends IModel {
        Single<String> login(Credentials credentials);

        Single<String> login(String email, String password);

        Single<String> login();

        /**
         * Registers the account, then logs it in.
         */
        Single<String> register(String email, String password);
    }

    public static class Factory implements PresenterFactory<Presenter> {
        @Override
        public LoginPresenter create(Context context) {
            return new LoginPresenter(context);
        }

        @Override
        public String tag() {
            return "LoginPresenter";
        }

        @Override
        public int id() {
            return PresenterIds.LOGIN;
        }
    }
}
