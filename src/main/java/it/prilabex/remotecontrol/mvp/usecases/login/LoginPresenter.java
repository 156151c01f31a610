/*
 * Runs login and registration on the io scheduler through the base Presenter, which hands the
 * resulting token to the views on the main thread.
 */
package it.prilabex.remotecontrol.mvp.usecases.login;

import android.content.Context;

import it.prilabex.remotecontrol.mvp.components.presenter.Presenter;

import rx.Observable;
import rx.schedulers.Schedulers;

public class LoginPresenter extends Presenter<String, LoginMVP.Model> implements LoginMVP.Presenter {

    public LoginPresenter(Context context) {
        super(new LoginModel(context.getApplicationContext()));
        // A token is a one-off result: a view that attaches later must not log in again with it.
        setResetItemAfterPublish(true);
    }

    @Override
    protected String tag() {
        return "Login";
    }

    @Override
    protected Observable<String> loadItemsInternal(boolean isRefresh) {
        // Plain loading is not used here: load or loadIfNeeded would reach the views as an
        // UnsupportedOperationException through onItemError.
        return Observable.error(new UnsupportedOperationException());
    }

    @Override
    public void onLoginRequested(String email, String password) {
        // Multiple subscriptions are not enabled, so a new request cancels any login or register
        // still running.
        beginCustomLoading(model().login(email, password).subscribeOn(Schedulers.io()));
    }

    @Override
    public void onRegisterRequested(String email, String password) {
        beginCustomLoading(model().register(email, password).subscribeOn(Schedulers.io()));
    }
}
