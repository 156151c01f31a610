/*
 * Defines the attribute-send contract. The Factory builds an AttributePostPresenter under id
 * ATTRIBUTE_POST, the Presenter accepts either an explicit attribute value or an on/off toggle for
 * a MAC, and the Model answers both with a Single of String.
 */
package it.prilabex.remotecontrol.mvp.usecases.attributepost;

import android.content.Context;

import it.prilabex.remotecontrol.interfaces.IModel;
import it.prilabex.remotecontrol.interfaces.INext;
import it.prilabex.remotecontrol.interfaces.IPresenter;
import it.prilabex.remotecontrol.mvp.components.presenter.PresenterFactory;
import it.prilabex.remotecontrol.mvp.usecases.PresenterIds;

import rx.Single;

public class AttributePostMVP {

    public static class Factory implements PresenterFactory<AttributePostMVP.Presenter> {
        @Override
        public AttributePostPresenter create(Context context) {
            return new AttributePostPresenter(context);
        }

        @Override
        public int id() {
            return PresenterIds.ATTRIBUTE_POST;
        }

        @Override
        public String tag() {
            return "SendAttributePresenter";
        }
    }

    public interface View extends INext<String> {
        // onNext = attribute sent
    }

    /**
     * Both entry points end with the View receiving the name of the attribute that was sent; for a
     * toggle, that is the name the model picks.
     */
    public interface Presenter extends IPresenter<String> {
        void onSendRequested(String mac, String attribute, int value);
        void onOnOffClicked(String mac);
    }

    public interface Model extends IModel {
        Single<String> post(String mac, String attribute, int value);
        Single<String> toggleOnOff(String mac);
    }

}
