/*
 * Declares the contract for the program table detail screen, where the view receives ProgramTable
 * values, the model loads, fetches and edits one in-memory table, and the presenter turns user
 * edits into model calls. The model's subject from get is the single channel to the screen: loads,
 * refreshes and every edit are pushed through it. Edits depend on a table already loaded by get,
 * since they change that in-memory copy. The factory creates a new ProgramTableDetailPresenter on
 * each create call and returns a fixed id and tag.
 */
package it.prilabex.remotecontrol.mvp.usecases.programtabledetail;

import android.content.Context;

import it.prilabex.remotecontrol.interfaces.IModel;
import it.prilabex.remotecontrol.interfaces.INext;
import it.prilabex.remotecontrol.interfaces.IPresenter;
import it.prilabex.remotecontrol.mvp.components.presenter.PresenterFactory;
import it.prilabex.remotecontrol.mvp.entities.entities.ProgramTable;
import it.prilabex.remotecontrol.mvp.usecases.PresenterIds;

import rx.Observable;
import rx.Single;
import rx.subjects.BehaviorSubject;

/**
 * Obtain program's table details screen by mac
 */

public class ProgramTableDetailMVP {

    public interface View extends INext<ProgramTable> {}

    public interface Model extends IModel {

        /**
         * Retrieve document from api
         *
         * @param mac mac
         * @return single
         */
        Single<ProgramTable> fetch(String mac);

        /**
         * Returns the subject the screen listens to; with refresh set, a table fetched from the
         * api is also pushed into it.
         */
        BehaviorSubject<ProgramTable> get(String mac, boolean refresh);

        /**
         * Each save edits the program with the given id inside the table returned by getInMemory
         * and re-emits that table. Changes stay in memory: no save writes to a repository or the
         * api.
         */
        void saveTemp(long programId, int selected);

        void saveStartHour(long programId, int value);

        void saveEndHour(long programId, int value);

        void savePower(long programId, int positionInProgramList);

        void saveEnabled(long programId, boolean value);

        /**
         * Days.SUNDAY maps to day6 and Days.MONDAY to Days.SATURDAY map to day0 to day5.
         */
        void saveDay(long programId, int day, boolean checked);

        void saveFan(long programId, int positionInProgramList);

        ProgramTable getInMemory();

        void saveTableEnabled(boolean isChecked);

        /**
         * Reads the stored table for mac, falls back to fetch when none is stored, then attaches
         * the stored program list.
         */
        Observable<ProgramTable> load(String mac);
    }

    public interface Presenter extends IPresenter<ProgramTable> {

        void get(String mac);

        void refresh(String mac);

        void onTableEnabled(boolean isChecked);

        /**
         * Routes a generic attribute key to one of the typed handlers below.
         */
        void onAttrSaved(long programId, String attr, int value);

        void onTempSelected(long programId, int selected);

        void onStartHourSelected(long programId, int selected);

        void onEndHourSelected(long programId, int selected);

        void onPowerSelected(long programId, int positionInProgramList);

        void onEnabledSelected(long programId, boolean value);

        void onDayChecked(long programId, int day, boolean checked);

        void onFanSelected(long programId, int positionInProgramList);

        ProgramTable getInMemory();

        /**
         * Reads one value of a program in the in-memory table by attribute key; unknown keys give
         * 0.
         */
        int getCurrentValue(long programId, String attribute);
    }

    /**
     * Builds a fresh presenter with its own model on every create call.
     */
    public static class Factory implements PresenterFactory<ProgramTableDetailMVP.Presenter> {

        public Factory() {}

        @Override
        public ProgramTableDetailPresenter create(Context context) {
            return new ProgramTableDetailPresenter(context);
        }

        @Override
        public int id() {
            return PresenterIds.PROGRAM_TABLE_DETAIL;
        }

        @Override
        public String tag() {
            return "ProgramTableDetailPresenter";
        }
    }
}
