/*
 * Builds the authenticated POST with no body to the heater's StartWatchingState route, paired with
 * PostStopWatching on the StopWatchingState route.
 */
package it.prilabex.remotecontrol.mvp.components.tokenedbuilder;

import it.prilabex.remotecontrol.mvp.components.WebApi;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Single;
import rx.schedulers.Schedulers;

public class PostStartWatching extends Tokenized<Response<ResponseBody>> {
//--- variables
    private final String mac;

    public PostStartWatching(WebApi.WebService service, String mac) {
        super(service);
        this.mac = mac;
    }

    @Override
    protected Single<Response<ResponseBody>> build() {
        // Runs on Schedulers.io() once subscribed; only the Response status tells whether it
        // succeeded.
        return service.postStartWatching(auth(), mac).subscribeOn(Schedulers.io());
    }
}
