/*
 * Groups the contracts for reading and storing one heater identifier. A View receives String
 * values, the Presenter takes the View's requests, a Model loads or saves the identifier, and a
 * Factory builds the presenter under the LAST_SEEN_HEATER id.
 */
package it.prilabex.remotecontrol.mvp.usecases.lastseenheater;

import android.content.Context;

import it.prilabex.remotecontrol.interfaces.IModel;
import it.prilabex.remotecontrol.interfaces.INext;
import it.prilabex.remotecontrol.interfaces.IPresenter;
import it.prilabex.remotecontrol.mvp.components.presenter.PresenterFactory;
import it.prilabex.remotecontrol.mvp.usecases.PresenterIds;

import rx.Observable;
import rx.Single;

public class LastSeenHeaterMVP {

    public interface View extends INext<String> {

    }

    public static class Factory implements PresenterFactory<Presenter> {

        @Override
        public int id() {
            return PresenterIds.LAST_SEEN_HEATER;
        }

        @Override
        public String tag() {
            return "LastSeenHeater";
        }

        @Override
        public LastSeenHeaterPresenter create(Context context) {
            // The return type is the concrete presenter rather than the interface, which a
            // covariant override allows.
            return new LastSeenHeaterPresenter(context);
        }

    }

    public interface Model extends IModel {

        /**
         * The result is an Observable, so a model may emit the identifier more than once or none
         * at all.
         */
        Observable<String> retrieve();

        /**
         * Takes the identifier to keep and completes with a single String value or an error.
         */
        Single<String> save(String heaterId);

    }

    public interface Presenter extends IPresenter<String> {

        void onHeaterRequested();

        void onHeaterSelected(String heaterId);

    }

}
