/*
 * Drives the alarm-read action for the view: onAlarmRead hands the model's markAsRead Single to
 * the base Presenter through beginCustomLoading.
 */
package it.prilabex.remotecontrol.mvp.usecases.alarmread;

import android.content.Context;

import it.prilabex.remotecontrol.mvp.components.presenter.Presenter;

import rx.Observable;

public class AlarmReadPresenter
        extends Presenter<Boolean, AlarmReadMVP.Model>
        implements AlarmReadMVP.Presenter
{

    public AlarmReadPresenter(Context context) {
        super(new AlarmReadModel(context.getApplicationContext()));
        setAllowMultipleSubscription(true);
    }

    @Override
    protected Observable<Boolean> loadItemsInternal(boolean forceRefresh) {
        return Observable.error(new UnsupportedOperationException());
    }

    @Override
    protected String tag() {
        return "AlarmMarkAsRead";
    }

    @Override
    public void onAlarmRead(String mac) {
        beginCustomLoading(model().markAsRead(mac));
    }

}
