/*
 * Reads and deletes a heater's alarm through an alarm repository bound to the application context.
 * Reads are subscribed on the IO scheduler, so the query runs off the calling thread, while
 * deletes keep whatever scheduling the repository gives them.
 */
package it.prilabex.remotecontrol.mvp.usecases.heateralarm;

import android.content.Context;

import it.prilabex.remotecontrol.interfaces.IAlarmRepository;
import it.prilabex.remotecontrol.mvp.entities.entities.Alarm;
import it.prilabex.remotecontrol.mvp.repository.RequeryAlarmRepository;

import rx.Observable;
import rx.Single;
import rx.schedulers.Schedulers;

public class HeaterAlarmModel implements HeaterAlarmMVP.Model {

    private final IAlarmRepository repository;

    public HeaterAlarmModel(Context context) {
        this.repository = new RequeryAlarmRepository(context.getApplicationContext());
    }


    @Override
    public Observable<Alarm> get(String heaterMac) {
        return repository.retrieve(heaterMac).subscribeOn(Schedulers.io());
    }

    @Override
    public Single<Integer> delete(String heaterMac) {
        return repository.delete(heaterMac);
    }

    @Override
    public void onDestroy() {
        // Releases the repository once the model is no longer used.
        repository.onDestroy();
    }
}
