/*
 * Marks a heater's alarm as read on the server. The MAC is first resolved to a locally stored
 * Heater, whose user and MAC build a PostAlarmRead request sent through RequestFlow. The emitted
 * Boolean tells whether the HTTP response was successful.
 */
package it.prilabex.remotecontrol.mvp.usecases.alarmread;

import android.content.Context;

import it.prilabex.remotecontrol.mvp.components.RequestFlow;
import it.prilabex.remotecontrol.mvp.components.WebApi;
import it.prilabex.remotecontrol.mvp.components.tokenedbuilder.PostAlarmRead;
import it.prilabex.remotecontrol.mvp.entities.entities.Heater;
import it.prilabex.remotecontrol.mvp.repository.RequeryHeaterRepository;

import retrofit2.Response;

import rx.Single;
import rx.schedulers.Schedulers;

public class AlarmReadModel implements AlarmReadMVP.Model {

    private final Context mAppContext;
    private final WebApi.WebService api;
    private final RequeryHeaterRepository heaterRepository;

    public AlarmReadModel(Context appContext) {
        mAppContext = appContext.getApplicationContext();
        api = WebApi.get().getService();
        heaterRepository = new RequeryHeaterRepository(appContext);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public Single<Boolean> markAsRead(String mac) {
        // Null emissions are skipped; if the lookup completes without a heater, first fails with
        // NoSuchElementException and no request is sent.
        return heaterRepository
                .retrieve(mac)
                .first(heater -> heater != null)
                .toSingle()
                .flatMap(this::postToServer);
    }

    private Single<Boolean> postToServer(Heater heater) {
        // Only this request is moved to the io scheduler; the heater lookup runs on the
        // subscribing thread.
        return new RequestFlow<>(mAppContext, heater.getUser(), new PostAlarmRead(api, heater.getMac()))
                .requestWithToken()
                .map(Response::isSuccessful)
                .subscribeOn(Schedulers.io());
    }

}
