/*
 * Declares the contract for sending a program table for one heater mac: the model stores the table
 * and posts it, and the presenter starts that request. The view receives the String data of the
 * api response. The factory creates a new ProgramTablePostPresenter under the PROGRAM_TABLE_POST
 * id.
 */
package it.prilabex.remotecontrol.mvp.usecases.programtablepost;

import android.content.Context;

import it.prilabex.remotecontrol.interfaces.IModel;
import it.prilabex.remotecontrol.interfaces.INext;
import it.prilabex.remotecontrol.interfaces.IPresenter;
import it.prilabex.remotecontrol.mvp.components.presenter.PresenterFactory;
import it.prilabex.remotecontrol.mvp.entities.entities.ProgramTable;
import it.prilabex.remotecontrol.mvp.usecases.PresenterIds;

import rx.Single;

/**
 * Post program's table by mac
 */

public class ProgramTablePostMVP {

    public interface View extends INext<String> {}

    public interface Model extends IModel {

        /**
         * Post data to api & repository
         *
         * @param mac mac
         * @return single
         */
        Single<String> post(String mac, ProgramTable data);
    }

    public interface Presenter extends IPresenter<String> {

        /**
         * Starts a post of the given table for mac; the result reaches the view as a String.
         */
        void onClockSaveRequested(String mac, ProgramTable data);
    }

    public static class Factory implements PresenterFactory<ProgramTablePostMVP.Presenter> {

        public Factory() {}

        @Override
        public ProgramTablePostPresenter create(Context context) {
            return new ProgramTablePostPresenter(context);
        }

        @Override
        public int id() {
            return PresenterIds.PROGRAM_TABLE_POST;
        }

        @Override
        public String tag() {
            return "ProgramTablePostPresenter";
        }
    }
}
