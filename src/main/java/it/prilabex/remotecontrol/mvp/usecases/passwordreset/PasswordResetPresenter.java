/*
 * Presents the password reset use case. Each request from the View starts a custom load of the
 * model's Boolean result.
 */
package it.prilabex.remotecontrol.mvp.usecases.passwordreset;

import android.content.Context;

import it.prilabex.remotecontrol.mvp.components.presenter.Presenter;

import rx.Observable;

public class PasswordResetPresenter extends Presenter<Boolean, PasswordResetMVP.Model> implements PasswordResetMVP.Presenter {

    public PasswordResetPresenter(Context ctx) {
        // The model is built with the application context, so it does not keep the caller's
        // Context.
        super(new PasswordResetModel(ctx.getApplicationContext()));
    }

    @Override
    protected Observable<Boolean> loadItemsInternal(boolean forceReload) {
        // Not used at all
        return Observable.error(new UnsupportedOperationException());
    }

    @Override
    public void onPasswordResetRequested(String email) {
        beginCustomLoading(model().requestPasswordReset(email));
    }

    @Override
    protected String tag() {
        return "PasswordReset";
    }

}
