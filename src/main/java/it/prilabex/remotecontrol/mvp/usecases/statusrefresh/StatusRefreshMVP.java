/*
 * Groups the contracts for refreshing one heater's status: a view that receives Status values, a
 * presenter started with a heater id, and a model that fetches and saves a Status as Singles. The
 * nested factory builds the concrete StatusRefreshPresenter and gives its tag and its numeric id
 * from PresenterIds.
 */
package it.prilabex.remotecontrol.mvp.usecases.statusrefresh;

import android.content.Context;

import it.prilabex.remotecontrol.interfaces.IModel;
import it.prilabex.remotecontrol.interfaces.INext;
import it.prilabex.remotecontrol.interfaces.IPresenter;
import it.prilabex.remotecontrol.mvp.components.presenter.PresenterFactory;
import it.prilabex.remotecontrol.mvp.entities.entities.Status;
import it.prilabex.remotecontrol.mvp.usecases.PresenterIds;

import rx.Single;

public class StatusRefreshMVP {

    public interface View extends INext<Status> {
    }

    public interface Presenter extends IPresenter<Status> {
        /**
         * Starts a refresh of the heater with this id, and its results reach the view as Status
         * values.
         */
        void onRefreshRequested(String heaterId);
    }

    public interface Model extends IModel {
        Single<Status> fetch(String heaterId);

        Single<Status> save(Status status);
    }

    /**
     * create may return StatusRefreshPresenter because a covariant return type is allowed where
     * the interface is typed on Presenter.
     */
    public static class Factory implements PresenterFactory<Presenter> {
        @Override
        public StatusRefreshPresenter create(Context context) {
            return new StatusRefreshPresenter(context);
        }

        @Override
        public String tag() {
            return "StatusRefreshPresenter";
        }

        @Override
        public int id() {
            return PresenterIds.STATUS_REFRESH;
        }
    }
}
