/*
 * Builds the authenticated POST with no body that unregisters the heater with the MAC given at
 * construction.
 */
package it.prilabex.remotecontrol.mvp.components.tokenedbuilder;

import it.prilabex.remotecontrol.mvp.components.WebApi;
import it.prilabex.remotecontrol.mvp.entities.http.response.BaseBody;

import retrofit2.Response;

import rx.Single;
import rx.schedulers.Schedulers;

public class PostUnregisterHeater extends Tokenized<Response<BaseBody>> {
//--- variables
    private final String mac;

    public PostUnregisterHeater(WebApi.WebService service, String mac) {
        super(service);
        this.mac = mac;
    }

    @Override
    protected Single<Response<BaseBody>> build() {
        // The reply uses the raw BaseBody type, so no typed payload is expected; the call runs on
        // Schedulers.io() when subscribed.
        return service.postUnregisterHeater(auth(), mac).subscribeOn(Schedulers.io());
    }
}
