/*
 * Presenter for the heater list: both onSearchRequested forms hand the model's local-read stream
 * to the base class's beginCustomLoading, so lists reach the view. onFetchRequested instead
 * subscribes to the server fetch itself and routes only errors to ErrorHandler. The generic
 * loadItemsInternal path emits UnsupportedOperationException.
 */
package it.prilabex.remotecontrol.mvp.usecases.heaterlist;

import android.content.Context;

import it.prilabex.remotecontrol.mvp.components.ErrorHandler;
import it.prilabex.remotecontrol.mvp.components.presenter.Presenter;
import it.prilabex.remotecontrol.mvp.entities.entities.Heater;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HeaterListPresenter extends Presenter<List<Heater>, HeaterListMVP.Model> implements HeaterListMVP.Presenter
{
    public HeaterListPresenter(Context context)
    {
        super(new HeaterListModel(context.getApplicationContext()));
        setPublishLoadFinishedOnNext(true);
    }

    @Override protected String tag()
    {
        return "HeaterList";
    }

    @Override protected Observable<List<Heater>> loadItemsInternal(boolean isRefresh)
    {
        return Observable.error(new UnsupportedOperationException());
    }

    @Override public void onSearchRequested()
    {
        beginCustomLoading(model().get());
    }

    @Override public void onFetchRequested()
    {
        // The fetch runs on io and is observed on the main thread. The success Boolean is dropped,
        // and the fetched list is written to the local repository by the model rather than handed
        // to the view here.
        model().fetch()
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(aBoolean -> {}, ErrorHandler::analyzeError);
    }

    @Override public void onSearchRequested(String accountHexId)
    {
        beginCustomLoading(model().get(accountHexId));
    }
}
