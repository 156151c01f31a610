/*
 * Passes the last heater id through to one repository that this model builds and owns: retrieve
 * streams the stored value, save writes a new one, and onDestroy releases the repository.
 */
package it.prilabex.remotecontrol.mvp.usecases.lastseenheater;

import android.content.Context;

import it.prilabex.remotecontrol.interfaces.ILastSeenHeaterRepository;
import it.prilabex.remotecontrol.mvp.repository.PrefLastSeenHeaterRepository;

import rx.Observable;
import rx.Single;

public class LastSeenHeaterModel implements LastSeenHeaterMVP.Model {

    private final ILastSeenHeaterRepository repository;

    public LastSeenHeaterModel(Context context) {
        repository = new PrefLastSeenHeaterRepository(context);
    }

    @Override
    public Observable<String> retrieve() {
        return repository.retrieve();
    }

    /**
     * Emits the saved MAC once the preference is written.
     */
    @Override
    public Single<String> save(String heaterId) {
        // The repository's own result is dropped, and map swaps it for the id passed in.
        return repository.create(heaterId).map(saved -> heaterId);
    }

    @Override
    public void onDestroy() {
        // Presenter.onDestroy calls this through model.onDestroy.
        repository.onDestroy();
    }
}
