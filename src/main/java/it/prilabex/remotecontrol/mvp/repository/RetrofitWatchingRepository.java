/*
 * Starts and stops server-side watching of a heater for a given user. It wraps PostStartWatching
 * or PostStopWatching in a RequestFlow built on the application context and the shared WebApi
 * service, then reduces the HTTP response to whether it was successful.
 */
package it.prilabex.remotecontrol.mvp.repository;

import android.content.Context;

import it.prilabex.remotecontrol.interfaces.IWatchingRepository;
import it.prilabex.remotecontrol.mvp.components.RequestFlow;
import it.prilabex.remotecontrol.mvp.components.WebApi;
import it.prilabex.remotecontrol.mvp.components.tokenedbuilder.PostStartWatching;
import it.prilabex.remotecontrol.mvp.components.tokenedbuilder.PostStopWatching;
import it.prilabex.remotecontrol.utils.Logs;

import retrofit2.Response;

import rx.Single;

public class RetrofitWatchingRepository implements IWatchingRepository {

    private final Context mAppContext;
    private final WebApi.WebService api;

    public RetrofitWatchingRepository(Context context) {
        mAppContext = context.getApplicationContext();
        api = WebApi.get().getService();
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public Single<Boolean> postStartWatching(String user, String mac) {
        // The log line is written when the method is called, before any subscriber triggers the
        // request.
        Logs.repository("Start Watching: " + mac);
        // A non-2xx status emits false rather than an error, and stopping works the same way.
        return new RequestFlow<>(mAppContext, user, new PostStartWatching(api, mac))
                .requestWithToken()
                .map(Response::isSuccessful);
    }

    @Override
    public Single<Boolean> postStopWatching(String user, String mac) {
        Logs.repository("Stop Watching: " + mac);
        return new RequestFlow<>(mAppContext, user, new PostStopWatching(api, mac))
                .requestWithToken()
                .map(Response::isSuccessful);
    }

}
