/*
 * Posts the start or end of watching for a heater. Each call finds the heater locally by id and
 * sends a start or stop request for its user and mac through a Retrofit-based watching repository,
 * retrying a failed post. Both chains subscribe on the io scheduler, and onDestroy releases both
 * repositories.
 */
package it.prilabex.remotecontrol.mvp.usecases.watchingpost;

import android.content.Context;

import it.prilabex.remotecontrol.interfaces.IHeaterRepository;
import it.prilabex.remotecontrol.interfaces.IWatchingRepository;
import it.prilabex.remotecontrol.mvp.repository.RequeryHeaterRepository;
import it.prilabex.remotecontrol.mvp.repository.RetrofitWatchingRepository;
import it.prilabex.remotecontrol.utils.Logs;

import rx.Observable;
import rx.Single;
import rx.schedulers.Schedulers;

public class WatchingModel implements WatchingMVP.Model {

    private final IWatchingRepository repository;
    private final IHeaterRepository heaterRepository;

    public WatchingModel(Context context) {
        Context appContext = context.getApplicationContext();
        repository = new RetrofitWatchingRepository(appContext);
        heaterRepository = new RequeryHeaterRepository(appContext);
    }

    @Override
    public void onDestroy() {
        repository.onDestroy();
        heaterRepository.onDestroy();
    }

    @Override
    public Observable<Boolean> postStartWatching(String heaterId) {
        // retry(3L) resubscribes a failed post up to three more times, four attempts in all.
        // doOnSubscribe sits after retry, so it logs once per subscription of this inner chain,
        // not once per retry. With no non-null heater, first errors with NoSuchElementException.
        return heaterRepository.retrieve(heaterId)
                .first(heater -> heater != null)
                .flatMap(h -> repository.postStartWatching(h.getUser(), h.getMac())
                        .retry(3L)
                        .toObservable()
                        .doOnSubscribe(() -> Logs.model("Posting startWatch on " + heaterId)))
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Single<Boolean> postStopWatching(String heaterId) {
        // first(b -> b) accepts only a true result. A false from the repository, or no heater,
        // makes first fail with NoSuchElementException, so the Single errors.
        return heaterRepository.retrieve(heaterId)
                .first(heater -> heater != null)
                .flatMap(h -> repository.postStopWatching(h.getUser(), h.getMac())
                        .retry(3L)
                        .toObservable()
                        .doOnSubscribe(() -> Logs.model("Posting stopWatch on " + heaterId)))
                .first(b -> b)
                .toSingle()
                .subscribeOn(Schedulers.io());
    }
}
