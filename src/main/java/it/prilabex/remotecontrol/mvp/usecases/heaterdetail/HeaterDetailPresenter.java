/*
 * Presenter for one heater: get starts a local read and onRefreshRequested starts a server
 * refresh. Each hands the model's stream to the base class's beginCustomLoading so that Heater
 * values reach the view. The generic loadItemsInternal path emits UnsupportedOperationException
 * and is not used here.
 */
package it.prilabex.remotecontrol.mvp.usecases.heaterdetail;

import android.content.Context;

import it.prilabex.remotecontrol.mvp.components.presenter.Presenter;
import it.prilabex.remotecontrol.mvp.entities.entities.Heater;

import rx.Observable;

public class HeaterDetailPresenter extends Presenter<Heater, HeaterDetailMVP.Model> implements HeaterDetailMVP.Presenter
{
    public HeaterDetailPresenter(Context context)
    {
        super(new HeaterDetailModel(context.getApplicationContext()));
        setPublishLoadFinishedOnNext(true);
    }

    @Override protected String tag()
    {
        return "HeaterDetail";
    }

    @Override protected Observable<Heater> loadItemsInternal(boolean isRefresh)
    {
        return Observable.error(new UnsupportedOperationException());
    }

    @Override public void get(String heaterHexId)
    {
        beginCustomLoading(model().get(heaterHexId));
    }

    @Override public void onRefreshRequested(String heaterHexId)
    {
        // The fetch Single stores the refreshed heater locally before emitting it.
        beginCustomLoading(model().fetch(heaterHexId));
    }
}
