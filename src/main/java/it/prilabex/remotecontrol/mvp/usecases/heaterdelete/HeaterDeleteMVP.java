/*
 * Declares the contract for deleting a heater: the model's delete returns a Single of Boolean, the
 * view receives that Boolean through INext, and the presenter starts a deletion from a heater id.
 * The nested Factory builds a HeaterDeletePresenter under the HEATER_DELETE id with a fixed tag.
 */
package it.prilabex.remotecontrol.mvp.usecases.heaterdelete;

import android.content.Context;

import it.prilabex.remotecontrol.interfaces.IModel;
import it.prilabex.remotecontrol.interfaces.INext;
import it.prilabex.remotecontrol.interfaces.IPresenter;
import it.prilabex.remotecontrol.mvp.components.presenter.PresenterFactory;
import it.prilabex.remotecontrol.mvp.usecases.PresenterIds;

import rx.Single;

public class HeaterDeleteMVP
{
    public interface Model extends IModel
    {
        Single<Boolean> delete(String id);
    }

    public interface View extends INext<Boolean>
    {
    }

    public interface Presenter extends IPresenter<Boolean>
    {
        void onDeleteRequested(String id);
    }

    public static class Factory implements PresenterFactory<Presenter>
    {
        /**
         * Returns the concrete presenter class, which narrows the interface's declared Presenter
         * type.
         */
        @Override public HeaterDeletePresenter create(Context context){return new HeaterDeletePresenter(context);}

        @Override public int id() {return PresenterIds.HEATER_DELETE;}

        @Override public String tag() {return "HeaterDeletePresenter";}
    }
}
