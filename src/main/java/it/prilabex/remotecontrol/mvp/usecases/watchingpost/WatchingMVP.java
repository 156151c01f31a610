/*
 * Contracts for telling the server that a heater is being watched. The presenter receives start
 * and stop events with a heater id, and the model posts them, start as an Observable and stop as a
 * Single, with Boolean results for the view. The factory builds a WatchingPresenter under
 * PresenterIds.WATCHING_POST.
 */
package it.prilabex.remotecontrol.mvp.usecases.watchingpost;

import android.content.Context;

import it.prilabex.remotecontrol.interfaces.IModel;
import it.prilabex.remotecontrol.interfaces.INext;
import it.prilabex.remotecontrol.interfaces.IPresenter;
import it.prilabex.remotecontrol.mvp.components.presenter.PresenterFactory;
import it.prilabex.remotecontrol.mvp.usecases.PresenterIds;

import rx.Observable;
import rx.Single;

public class WatchingMVP {

    public interface View extends INext<Boolean> {
    }

    public interface Presenter extends IPresenter<Boolean> {
        void onStartedWatching(String heaterId);

        void onStoppedWatching(String heaterId);
    }

    public interface Model extends IModel {
        /**
         * Start is returned as an Observable, which the presenter repeats with repeatWhen while
         * watching.
         */
        Observable<Boolean> postStartWatching(String heaterId);

        Single<Boolean> postStopWatching(String heaterId);
    }

    public static class Factory implements PresenterFactory<Presenter> {
        @Override
        public WatchingPresenter create(Context context) {
            return new WatchingPresenter(context);
        }

        @Override
        public String tag() {
            return "WatchingPresenter";
        }

        @Override
        public int id() {
            return PresenterIds.WATCHING_POST;
        }
    }
}
