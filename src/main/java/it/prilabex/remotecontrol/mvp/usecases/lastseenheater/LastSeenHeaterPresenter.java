/*
 * Runs the last-seen-heater use case by handing the model's retrieve and save streams to the base
 * presenter's custom loading. The base presenter's item-loading path is left unused.
 */
package it.prilabex.remotecontrol.mvp.usecases.lastseenheater;

import android.content.Context;

import it.prilabex.remotecontrol.mvp.components.presenter.Presenter;

import rx.Observable;

public class LastSeenHeaterPresenter extends Presenter<String, LastSeenHeaterMVP.Model> implements LastSeenHeaterMVP.Presenter {

    public LastSeenHeaterPresenter(Context ctx) {
        // The model gets the application context, so it never keeps the caller's own Context, such
        // as an Activity.
        super(new LastSeenHeaterModel(ctx.getApplicationContext()));
    }

    @Override
    protected Observable<String> loadItemsInternal(boolean forceReload) {
        // Not used in this usecase
        throw new RuntimeException("Method not implemented");
    }

    @Override
    public void onHeaterRequested() {
        // Reading and saving both go through the same custom-loading path, so the View gets a
        // String either way.
        beginCustomLoading(model().retrieve());
    }

    @Override
    public void onHeaterSelected(String heaterId) {
        beginCustomLoading(model().save(heaterId));
    }

    @Override
    protected String tag() {
        return "LastSeenHeater";
    }

}
