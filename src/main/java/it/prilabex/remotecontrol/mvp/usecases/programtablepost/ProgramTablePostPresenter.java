/*
 * Presenter that runs a single post of a program table through ProgramTablePostModel and hands the
 * String result to the view via beginCustomLoading. It has no regular load path; each save request
 * starts its own loading.
 */
package it.prilabex.remotecontrol.mvp.usecases.programtablepost;

import android.content.Context;

import it.prilabex.remotecontrol.mvp.components.presenter.Presenter;
import it.prilabex.remotecontrol.mvp.entities.entities.ProgramTable;

import rx.Observable;

public class ProgramTablePostPresenter extends Presenter<String,
    ProgramTablePostMVP.Model> implements ProgramTablePostMVP.Presenter {

    public ProgramTablePostPresenter(Context appContext) {
        super(new ProgramTablePostModel(appContext.getApplicationContext()));
        // Multiple subscriptions are allowed, so repeated save requests are not refused while an
        // earlier one is still running.
        setAllowMultipleSubscription(true);
    }

    @Override
    protected Observable<String> loadItemsInternal(boolean refresh) {
        // Always fails; posting happens only through onClockSaveRequested.
        return Observable.error(new UnsupportedOperationException());
    }


    @Override
    public void onClockSaveRequested(String mac, ProgramTable data) {
        beginCustomLoading(model().post(mac, data));
    }

    @Override
    protected String tag() {
        return "ProgramTablePost";
    }
}
