/*
 * Declares the contract for applying a string-keyed data map to stored heater statuses and alarms.
 * The Factory builds the presenter from a Context and identifies it by a fixed id and tag. The
 * Model's four operations each take the raw map: two of them act at once, and two return streams
 * that do their work only when subscribed.
 */
package it.prilabex.remotecontrol.mvp.usecases.fcmupdate;

import android.content.Context;

import it.prilabex.remotecontrol.interfaces.IModel;
import it.prilabex.remotecontrol.interfaces.INext;
import it.prilabex.remotecontrol.interfaces.IPresenter;
import it.prilabex.remotecontrol.mvp.components.presenter.PresenterFactory;
import it.prilabex.remotecontrol.mvp.entities.entities.Alarm;
import it.prilabex.remotecontrol.mvp.entities.entities.Status;
import it.prilabex.remotecontrol.mvp.usecases.PresenterIds;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class FcmUpdateMVP {

    public interface View extends INext<Status> {}

    public interface Presenter extends IPresenter<Status> {}

    public static class Factory implements PresenterFactory<FcmUpdateMVP.Presenter> {

        @Override
        public FcmUpdatePresenter create(Context context) {
            return new FcmUpdatePresenter(context);
        }

        @Override
        public int id() {
            return PresenterIds.FCM_UPDATE;
        }

        @Override
        public String tag() {
            return "FcmUpdatePresenter";
        }
    }

    public interface Model extends IModel {

        void onCancelAlarm(Map<String, String> data);

        Observable<Alarm> onSendToUpdateAlarm(Map<String, String> data);

        void onSendToUpdateHeater(Map<String, String> data);

        Observable<List<String>> onSendToUpdateStatus(Map<String, String> data);
    }
}
