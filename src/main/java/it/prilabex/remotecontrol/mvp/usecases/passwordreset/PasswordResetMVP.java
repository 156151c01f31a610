/*
 * Declares the contracts of the password reset use case. The View receives a Boolean outcome, the
 * Presenter takes the email to reset, the Model sends the request, and the Factory creates the
 * presenter under the PASSWORD_RESET id.
 */
package it.prilabex.remotecontrol.mvp.usecases.passwordreset;

import android.content.Context;

import it.prilabex.remotecontrol.interfaces.IModel;
import it.prilabex.remotecontrol.interfaces.INext;
import it.prilabex.remotecontrol.interfaces.IPresenter;
import it.prilabex.remotecontrol.mvp.components.presenter.PresenterFactory;
import it.prilabex.remotecontrol.mvp.usecases.PresenterIds;

import rx.Single;

public class PasswordResetMVP {

    public interface Presenter extends IPresenter<Boolean> {
        /**
         * Called by the View with the address the reset is for; the outcome reaches the View as a
         * Boolean.
         */
        void onPasswordResetRequested(String email);
    }

    public static class Factory implements PresenterFactory<Presenter> {

        @Override
        public int id() {
            return PresenterIds.PASSWORD_RESET;
        }

        @Override
        public String tag() {
            return "PasswordResetPresenter";
        }

        @Override
        public PasswordResetPresenter create(Context ctx) {
            return new PasswordResetPresenter(ctx);
        }

    }

    public interface Model extends IModel {

        /**
         * Emits one Boolean per request; PasswordResetModel gives true only when the server
         * answers with a successful status.
         */
        Single<Boolean> requestPasswordReset(String email);

    }

    public interface View extends INext<Boolean> {

    }

}
