/*
 * Contracts for renaming a heater: the presenter takes a heater id and a new title, the model
 * posts them and yields the updated Heater as a Single, and the view receives Heater values. The
 * factory creates a TitlePostPresenter under the "SendTitlePresenter" tag and
 * PresenterIds.TITLE_POST.
 */
package it.prilabex.remotecontrol.mvp.usecases.titlepost;

import android.content.Context;

import it.prilabex.remotecontrol.interfaces.IModel;
import it.prilabex.remotecontrol.interfaces.INext;
import it.prilabex.remotecontrol.interfaces.IPresenter;
import it.prilabex.remotecontrol.mvp.components.presenter.PresenterFactory;
import it.prilabex.remotecontrol.mvp.entities.entities.Heater;
import it.prilabex.remotecontrol.mvp.usecases.PresenterIds;

import rx.Single;

public class TitlePostMVP {
    public interface View extends INext<Heater> {
    }

    public interface Presenter extends IPresenter<Heater> {
        /**
         * Sends the new title for the heater with this id, and the updated Heater reaches the
         * view.
         */
        void onSendTitle(String heaterId, String heaterTitle);
    }

    public interface Model extends IModel {
        Single<Heater> post(String heaterId, String heaterTitle);
    }

    public static class Factory implements PresenterFactory<Presenter> {
        @Override
        public TitlePostPresenter create(Context context) {
            return new TitlePostPresenter(context);
        }

        @Override
        public String tag() {
            return "SendTitlePresenter";
        }

        @Override
        public int id() {
            return PresenterIds.TITLE_POST;
        }
    }
}
