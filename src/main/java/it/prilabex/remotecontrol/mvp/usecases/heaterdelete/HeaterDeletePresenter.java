/*
 * Presenter for deleting a heater: onDeleteRequested hands the model's delete Single to the base
 * class's beginCustomLoading, and the resulting Boolean reaches the view. The generic
 * loadItemsInternal path is not used by this presenter and emits UnsupportedOperationException.
 */
package it.prilabex.remotecontrol.mvp.usecases.heaterdelete;

import android.content.Context;

import it.prilabex.remotecontrol.mvp.components.presenter.Presenter;

import rx.Observable;

public class HeaterDeletePresenter extends Presenter<Boolean, HeaterDeleteMVP.Model> implements HeaterDeleteMVP.Presenter
{
    public HeaterDeletePresenter(Context context)
    {
        super(new HeaterDeleteModel(context.getApplicationContext()));
        setPublishLoadFinishedOnNext(true);
    }

    @Override protected String tag()
    {
        return "HeaterDelete";
    }

    @Override protected Observable<Boolean> loadItemsInternal(boolean isRefresh)
    {
        return Observable.error(new UnsupportedOperationException());
    }

    @Override public void onDeleteRequested(String heaterHexId)
    {
        beginCustomLoading(model().delete(heaterHexId));
    }

}
