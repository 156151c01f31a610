/*
 * Declares the single-heater contract. The model reads a heater from local storage, refreshes it
 * from the server with or without an explicit account, saves it, or deletes it. The presenter
 * exposes a local read and a server refresh, and the view receives Heater values. Factory builds a
 * HeaterDetailPresenter under the HEATER_DETAIL id.
 */
package it.prilabex.remotecontrol.mvp.usecases.heaterdetail;

import android.content.Context;

import it.prilabex.remotecontrol.interfaces.IModel;
import it.prilabex.remotecontrol.interfaces.INext;
import it.prilabex.remotecontrol.interfaces.IPresenter;
import it.prilabex.remotecontrol.mvp.components.presenter.PresenterFactory;
import it.prilabex.remotecontrol.mvp.entities.entities.Heater;
import it.prilabex.remotecontrol.mvp.usecases.PresenterIds;

import rx.Observable;
import rx.Single;

public class HeaterDetailMVP
{
    public interface Model extends IModel
    {
        Observable<Heater> get(String heaterHexId);

        Single<Heater> fetch(String heaterHexId);

        /**
         * This two-argument form names the account directly instead of using the last stored
         * account.
         */
        Single<Heater> fetch(String accountId, String heaterHexId);

        Single<Heater> save(Heater heater);

        /**
         * Emits the repository's deletion count rather than a Boolean.
         */
        Single<Integer> delete(String heaterHexId);
    }

    public interface View extends INext<Heater>
    {
    }

    public interface Presenter extends IPresenter<Heater>
    {
        void get(String heaterHexId);

        void onRefreshRequested(String heaterHexId);
    }

    public static class Factory implements PresenterFactory<Presenter>
    {
        @Override public HeaterDetailPresenter create(Context context){return new HeaterDetailPresenter(context);}

        @Override public int id() {return PresenterIds.HEATER_DETAIL;}

        @Override public String tag() {return "HeaterDetailPresenter";}
    }
}
