/*
 * Sends a heater title on request by handing the model's post Single to the base class's custom
 * loading. Normal item loading is unsupported and always errors.
 */
package it.prilabex.remotecontrol.mvp.usecases.titlepost;

import android.content.Context;

import it.prilabex.remotecontrol.mvp.components.presenter.Presenter;
import it.prilabex.remotecontrol.mvp.entities.entities.Heater;

import rx.Observable;

public class TitlePostPresenter extends Presenter<Heater, TitlePostMVP.Model> implements TitlePostMVP.Presenter {

    public TitlePostPresenter(Context context) {
        super(new TitlePostModel(context.getApplicationContext()));
        setAllowMultipleSubscription(true);
    }

    @Override
    protected String tag() {
        return "SendTitle";
    }

    @Override
    protected Observable<Heater> loadItemsInternal(boolean reload) {
        return Observable.error(new UnsupportedOperationException());
    }

    @Override
    public void onSendTitle(String heaterId, String heaterTitle) {
        // Each call starts a new custom load for this id and title.
        beginCustomLoading(model().post(heaterId, heaterTitle));
    }
}
