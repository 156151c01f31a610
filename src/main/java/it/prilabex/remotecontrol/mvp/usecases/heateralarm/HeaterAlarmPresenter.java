/*
 * Presents the stored alarm of one heater. Loading goes through get, because loadItemsInternal
 * always yields an UnsupportedOperationException error.
 */
package it.prilabex.remotecontrol.mvp.usecases.heateralarm;

import android.content.Context;

import it.prilabex.remotecontrol.mvp.components.presenter.Presenter;
import it.prilabex.remotecontrol.mvp.entities.entities.Alarm;

import rx.Observable;

public class HeaterAlarmPresenter extends Presenter<Alarm, HeaterAlarmMVP.Model> implements HeaterAlarmMVP.Presenter {

    public HeaterAlarmPresenter(Context context) {

        super(new HeaterAlarmModel(context.getApplicationContext()));
        setPublishLoadFinishedOnNext(true);
    }

    @Override
    protected Observable<Alarm> loadItemsInternal(boolean forceUpdate) {
        return Observable.error(new UnsupportedOperationException());
    }

    @Override
    protected String tag() {
        return "HeaterAlarm";
    }

    @Override
    public void get(String heaterMac) {
        // Each call hands the model's stream for this mac to beginCustomLoading. That stream is
        // subscribed on the IO scheduler by HeaterAlarmModel.get.
        beginCustomLoading(model().get(heaterMac));
    }
}
