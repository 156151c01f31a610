/*
 * A presenter that wraps an FcmUpdateModel built from the application context and allows multiple
 * subscriptions. It has no standard load path: loadItemsInternal always returns an error stream.
 */
package it.prilabex.remotecontrol.mvp.usecases.fcmupdate;

import android.content.Context;

import it.prilabex.remotecontrol.mvp.components.presenter.Presenter;
import it.prilabex.remotecontrol.mvp.entities.entities.Status;

import rx.Observable;

public class FcmUpdatePresenter extends Presenter<Status, FcmUpdateMVP.Model> implements FcmUpdateMVP.Presenter {

    public FcmUpdatePresenter(Context context) {

        super(new FcmUpdateModel(context.getApplicationContext()));
        setAllowMultipleSubscription(true);
    }

    @Override
    protected Observable<Status> loadItemsInternal(boolean forceUpdate) {
        return Observable.error(new UnsupportedOperationException());
    }

    @Override
    protected String tag() {
        return "FcmUpdate";
    }
}
