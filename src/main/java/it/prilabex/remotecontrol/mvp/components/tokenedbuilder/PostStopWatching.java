/*
 * Builds the authenticated POST with no body to the heater's StopWatchingState route, the
 * counterpart of PostStartWatching.
 */
package it.prilabex.remotecontrol.mvp.components.tokenedbuilder;

import it.prilabex.remotecontrol.mvp.components.WebApi;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Single;
import rx.schedulers.Schedulers;

public class PostStopWatching extends Tokenized<Response<ResponseBody>> {
//--- variables
    private final String mac;

    public PostStopWatching(WebApi.WebService service, String mac) {
        super(service);
        this.mac = mac;
    }

    @Override
    protected Single<Response<ResponseBody>> build() {
        // Uses the same auth() value and MAC route shape as the start call, and returns the raw
        // ResponseBody unparsed on the io scheduler.
        return service.postStopWatching(auth(), mac).subscribeOn(Schedulers.io());
    }
}
