/*
 * Presenter for the program table detail screen, backed by a ProgramTableDetailModel built from
 * the application context. Data reaches the view only through beginCustomLoading on the model's
 * subject, started by get or refresh. User edits pass straight to the model's save methods, which
 * republish the edited table through that same subject. getCurrentValue reads values back from the
 * model's in-memory table for editing dialogs keyed by attribute strings.
 */
package it.prilabex.remotecontrol.mvp.usecases.programtabledetail;

import android.content.Context;

import it.prilabex.remotecontrol.mvp.components.presenter.Presenter;
import it.prilabex.remotecontrol.mvp.entities.entities.Program;
import it.prilabex.remotecontrol.mvp.entities.entities.ProgramTable;

import rx.Observable;

public class ProgramTableDetailPresenter extends Presenter<ProgramTable,
    ProgramTableDetailMVP.Model> implements ProgramTableDetailMVP.Presenter {

    public ProgramTableDetailPresenter(Context appContext) {
        super(new ProgramTableDetailModel(appContext.getApplicationContext()));
        setPublishLoadFinishedOnNext(true);
    }

    @Override
    protected Observable<ProgramTable> loadItemsInternal(boolean refresh) {
        // Always fails, so the only way to load this presenter is get or refresh.
        return Observable.error(new UnsupportedOperationException());
    }


    @Override
    public void get(String mac) {
        // Calling get again hands the same model subject to beginCustomLoading; only refresh
        // triggers an api fetch.
        beginCustomLoading(model().get(mac, false));
    }

    @Override
    public void refresh(String mac) {
        beginCustomLoading(model().get(mac, true));
    }

    @Override
    public void onTableEnabled(boolean isChecked) {
        model().saveTableEnabled(isChecked);
    }

    @Override
    public void onAttrSaved(long programId, String attr, int value) {
        // Only temperature, fan and power keys are routed here; hour keys and any other key are
        // ignored.
        switch (attr) {
            case "program_temp": onTempSelected(programId, value); break;
            case "program_fan": onFanSelected(programId, value); break;
            case "program_power": onPowerSelected(programId, value); break;

        }
    }

    @Override
    public void onTempSelected(long programId, int selected) {
        model().saveTemp(programId, selected);
    }

    @Override
    public void onStartHourSelected(long programId, int selected) {
        model().saveStartHour(programId, selected);
    }

    @Override
    public void onEndHourSelected(long programId, int selected) {
        model().saveEndHour(programId, selected);
    }

    @Override
    public void onEnabledSelected(long programId, boolean value) {
        model().saveEnabled(programId, value);
    }

    @Override
    public void onDayChecked(long programId, int day, boolean checked) {
        model().saveDay(programId, day, checked);
    }

    @Override
    public void onFanSelected(long programId, int position) {
        model().saveFan(programId, position);
    }

    @Override
    public void onPowerSelected(long programId, int positionInProgramList) {
        model().savePower(programId, positionInProgramList);
    }

    @Override
    public ProgramTable getInMemory() {
        return model().getInMemory();
    }

    @Override
    public int getCurrentValue(long programId, String attribute) {
        // Accepts the three keys of onAttrSaved plus the start and end hour keys; for example
        // "program_end_hour" returns getEndHour, while "program_days" falls through to 0.
        Program program = getInMemory().program(programId);
        switch (attribute) {
            case "program_temp": return program.getTemp();
            case "program_fan" : return program.getFan();
            case "program_power": return program.getPower();
            case "program_start_hour": return program.getStartHour();
            case "program_end_hour": return program.getEndHour();

        }
        return 0;
    }

    @Override
    protected String tag() {
        return "ProgramTableDetail";
    }
}
