/*
 * Runs a status refresh only when one is requested, handing the model's fetch Single to the base
 * class's custom loading. Normal item loading always fails with UnsupportedOperationException.
 */
package it.prilabex.remotecontrol.mvp.usecases.statusrefresh;

import android.content.Context;

import it.prilabex.remotecontrol.mvp.components.presenter.Presenter;
import it.prilabex.remotecontrol.mvp.entities.entities.Status;

import rx.Observable;

public class StatusRefreshPresenter extends Presenter<Status, StatusRefreshMVP.Model> implements StatusRefreshMVP.Presenter {

    public StatusRefreshPresenter(Context context) {
        super(new StatusRefreshModel(context.getApplicationContext()));
        setPublishLoadFinishedOnNext(true);
    }

    @Override
    protected String tag() {
        return "StatusRefresh";
    }

    @Override
    protected Observable<Status> loadItemsInternal(boolean reload) {
        // This presenter loads nothing through this path, and onRefreshRequested is its only way
        // to start work.
        return Observable.error(new UnsupportedOperationException());
    }

    @Override
    public void onRefreshRequested(String heaterId) {
        // Each call starts a new custom load with a fresh fetch chain for the given id.
        beginCustomLoading(model().fetch(heaterId));
    }
}
