/*
 * While a heater is watched, posts startWatching and repeats the whole post, each time after the
 * previous one completes, with a delay taken from RemoteConfig. On stop, it resets the presenter
 * and sends a single stop post.
 */
package it.prilabex.remotecontrol.mvp.usecases.watchingpost;

import android.content.Context;

import it.prilabex.remotecontrol.mvp.components.presenter.Presenter;
import it.prilabex.remotecontrol.utils.Logs;
import it.prilabex.remotecontrol.utils.RemoteConfig;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class WatchingPresenter extends Presenter<Boolean, WatchingMVP.Model> implements WatchingMVP.Presenter {

    public WatchingPresenter(Context context) {
        super(new WatchingModel(context.getApplicationContext()));
    }

    @Override
    protected String tag() {
        return "Watching";
    }

    @Override
    protected Observable<Boolean> loadItemsInternal(boolean reload) {
        return Observable.error(new UnsupportedOperationException());
    }

    @Override
    public void onStartedWatching(String heaterId) {
        Logs.presenter("onStartedWatching: " + heaterId);
        // The interval is read once for each start, so a changed config value takes effect at the
        // next onStartedWatching.
        final int watchingSendIntervalInSeconds = RemoteConfig.watchingSendIntervalInSeconds();
        // repeatWhen resubscribes the whole chain, heater lookup included, after each completion.
        // With a 30-second interval, each post starts 30 seconds after the previous one finishes.
        // An error ends the loop, because repeatWhen reacts only to completion.
        beginCustomLoading(model().postStartWatching(heaterId)
                .repeatWhen(observable -> observable.delay(watchingSendIntervalInSeconds, TimeUnit.SECONDS)));
    }

    @Override
    public void onStoppedWatching(String heaterId) {
        Logs.presenter("onStoppedWatching: " + heaterId);
        reset();
        // The presenter subscribes itself directly, outside beginCustomLoading, and receives the
        // stop result on the main thread.
        model().postStopWatching(heaterId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
    }
}
