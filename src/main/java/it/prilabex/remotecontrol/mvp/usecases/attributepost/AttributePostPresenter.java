/*
 * Forwards attribute sends and on/off toggles from the view to AttributePostModel. Each resulting
 * Single goes to the base Presenter through beginCustomLoading, and its value is the attribute
 * name the model reports.
 */
package it.prilabex.remotecontrol.mvp.usecases.attributepost;

import android.content.Context;

import it.prilabex.remotecontrol.mvp.components.presenter.Presenter;

import rx.Observable;

public class AttributePostPresenter
        extends Presenter<String, AttributePostMVP.Model>
        implements AttributePostMVP.Presenter
{

    public AttributePostPresenter(Context context) {
        super(new AttributePostModel(context.getApplicationContext()));
        setAllowMultipleSubscription(true);
        setResetItemAfterPublish(true);
    }

    @Override
    protected Observable<String> loadItemsInternal(boolean forceRefresh) {
        return Observable.error(new UnsupportedOperationException());
    }

    @Override
    protected String tag() {
        return "SendAttribute";
    }

    @Override
    public void onSendRequested(String mac, String attribute, int value) {
        beginCustomLoading(model().post(mac, attribute, value));
    }

    @Override
    public void onOnOffClicked(String mac) {
        beginCustomLoading(model().toggleOnOff(mac));
    }

}
