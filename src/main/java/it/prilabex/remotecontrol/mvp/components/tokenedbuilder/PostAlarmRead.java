/*
 * Builds an authenticated POST with no body to the heater's DeleteAlarmNotification route; the
 * reply is kept as a raw ResponseBody.
 */
package it.prilabex.remotecontrol.mvp.components.tokenedbuilder;

import it.prilabex.remotecontrol.mvp.components.WebApi;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Single;
import rx.schedulers.Schedulers;

public class PostAlarmRead extends Tokenized<Response<ResponseBody>> {
//--- variables
    private final String mac;

    public PostAlarmRead(WebApi.WebService service, String mac) {
        super(service);
        this.mac = mac;
    }

    @Override
    protected Single<Response<ResponseBody>> build() {
        // Only the status of the Response carries the outcome, since no typed payload is parsed.
        return service.postAlarmRead(auth(), mac).subscribeOn(Schedulers.io());
    }
}
