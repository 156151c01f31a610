/*
 * Declares the heater list contract. The model reads a heater list from local storage for either
 * the last account or a given account. Its fetch variants pull the list from the server and report
 * the outcome as a Boolean. The presenter exposes matching search and fetch entry points, the view
 * receives lists of Heater, and Factory builds a HeaterListPresenter under HEATER_LIST.
 */
package it.prilabex.remotecontrol.mvp.usecases.heaterlist;

import android.content.Context;

import it.prilabex.remotecontrol.interfaces.IModel;
import it.prilabex.remotecontrol.interfaces.INext;
import it.prilabex.remotecontrol.interfaces.IPresenter;
import it.prilabex.remotecontrol.mvp.components.presenter.PresenterFactory;
import it.prilabex.remotecontrol.mvp.entities.entities.Heater;
import it.prilabex.remotecontrol.mvp.usecases.PresenterIds;

import java.util.List;

import rx.Observable;
import rx.Single;

public class HeaterListMVP
{
    public interface Model extends IModel
    {
        Observable<List<Heater>> get();
        Observable<List<Heater>> get(String accountId);
        Single<Boolean> fetch(String accountId);
        /**
         * The no-argument get and fetch use the last stored account instead of an explicit id.
         */
        Single<Boolean> fetch();                        //call the server API
    }

    public interface View extends INext<List<Heater>>
    {
    }

    public interface Presenter extends IPresenter<List<Heater>>
    {
        void onSearchRequested();
        void onFetchRequested();
        void onSearchRequested(String accountId);
    }

    public static class Factory implements PresenterFactory<Presenter>
    {
        @Override public HeaterListPresenter create(Context context){return new HeaterListPresenter(context);}

        @Override public int id() {return PresenterIds.HEATER_LIST;}

        @Override public String tag() {return "HeaterListPresenter";}
    }

}
