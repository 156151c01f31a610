/*
 * Sends a password reset request through the shared web service. It reports whether the server
 * answered with a successful status.
 */
package it.prilabex.remotecontrol.mvp.usecases.passwordreset;

import android.content.Context;

import it.prilabex.remotecontrol.mvp.components.WebApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

import rx.Single;
import rx.schedulers.Schedulers;

public class PasswordResetModel implements PasswordResetMVP.Model {

    private final WebApi.WebService api;

    public PasswordResetModel(Context ctx) {
        api = WebApi.get().getService();
    }

    @Override
    public Single<Boolean> requestPasswordReset(String email) {

        MediaType mediaType = MediaType.parse("text/plain");
        RequestBody body = RequestBody.create(mediaType, "\"" + email + "\"");
        // A status from 200 to 299 maps to true and any other status to false. A network failure
        // still reaches subscribers as an error, and the call runs on the io scheduler.
        return api.resetPassword(body)
                .map(Response::isSuccessful)
                .subscribeOn(Schedulers.io());
    }

    @Override
    public void onDestroy() {

    }

}
