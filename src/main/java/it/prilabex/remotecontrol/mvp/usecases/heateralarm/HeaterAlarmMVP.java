/*
 * Contract for showing the stored alarm of a single heater, identified by its mac. The presenter's
 * get starts loading for one mac, and the view receives Alarm items. The model reads the stored
 * alarm as a stream and deletes it, returning an Integer. The Factory builds the presenter and
 * registers it under a fixed id and tag.
 */
package it.prilabex.remotecontrol.mvp.usecases.heateralarm;

import android.content.Context;

import it.prilabex.remotecontrol.interfaces.IModel;
import it.prilabex.remotecontrol.interfaces.INext;
import it.prilabex.remotecontrol.interfaces.IPresenter;
import it.prilabex.remotecontrol.mvp.components.presenter.PresenterFactory;
import it.prilabex.remotecontrol.mvp.entities.entities.Alarm;
import it.prilabex.remotecontrol.mvp.usecases.PresenterIds;

import rx.Observable;
import rx.Single;

public class HeaterAlarmMVP {

    public interface View extends INext<Alarm> {}

    public interface Presenter extends IPresenter<Alarm> {

        void get(String heaterMac);
    }

    public static class Factory implements PresenterFactory<Presenter> {

        @Override
        public HeaterAlarmPresenter create(Context context) {
            return new HeaterAlarmPresenter(context);
        }

        @Override
        public int id() {
            return PresenterIds.HEATER_ALARM;
        }

        @Override
        public String tag() {
            return "HeaterAlarmPresenter";
        }
    }

    public interface Model extends IModel {

        Observable<Alarm> get(String heaterMac);

        Single<Integer> delete(String heaterMac);
    }
}
