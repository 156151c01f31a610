/*
 * Defines the mark-alarm-as-read contract. The Factory builds an AlarmReadPresenter under id
 * ALARM_READ, the Presenter takes a MAC through onAlarmRead, the Model turns it into a Single of
 * Boolean, and the View receives that Boolean as its next value.
 */
package it.prilabex.remotecontrol.mvp.usecases.alarmread;

import android.content.Context;

import it.prilabex.remotecontrol.interfaces.IModel;
import it.prilabex.remotecontrol.interfaces.INext;
import it.prilabex.remotecontrol.interfaces.IPresenter;
import it.prilabex.remotecontrol.mvp.components.presenter.PresenterFactory;
import it.prilabex.remotecontrol.mvp.usecases.PresenterIds;

import rx.Single;

public class AlarmReadMVP {

    public static class Factory implements PresenterFactory<AlarmReadMVP.Presenter> {
        /**
         * Returns the concrete presenter type, which narrows the declared interface type.
         */
        @Override
        public AlarmReadPresenter create(Context appContext) {
            return new AlarmReadPresenter(appContext);
        }

        @Override
        public int id() {
            return PresenterIds.ALARM_READ;
        }

        @Override
        public String tag() {
            return "AlarmReadPresenter";
        }
    }

    public interface View extends INext<Boolean> { }

    public interface Presenter extends IPresenter<Boolean> {
        void onAlarmRead(String mac);
    }

    public interface Model extends IModel {
        Single<Boolean> markAsRead(String mac);
    }

}
