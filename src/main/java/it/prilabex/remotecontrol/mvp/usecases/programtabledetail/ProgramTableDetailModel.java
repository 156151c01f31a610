/*
 * Loads one program table per heater mac and keeps it in memory, then applies user edits to it and
 * republishes it. get wires load into a BehaviorSubject, so a late subscriber still receives the
 * latest table. load reads the local table, or fetches from the api when none is stored, and
 * replaces its program list with the stored one. fetch finds the heater's user, calls the api with
 * a token, stamps the mac on the table and its programs, and upserts the result. The save methods
 * mutate mProgramTable and push it through the subject, so get must run and load must emit before
 * any save.
 */
package it.prilabex.remotecontrol.mvp.usecases.programtabledetail;

import android.content.Context;

import it.prilabex.remotecontrol.interfaces.IHeaterRepository;
import it.prilabex.remotecontrol.interfaces.IProgramListRepository;
import it.prilabex.remotecontrol.interfaces.IProgramTableRepository;
import it.prilabex.remotecontrol.mvp.components.ErrorHandler;
import it.prilabex.remotecontrol.mvp.components.RequestFlow;
import it.prilabex.remotecontrol.mvp.components.WebApi;
import it.prilabex.remotecontrol.mvp.components.tokenedbuilder.GetProgramTable;
import it.prilabex.remotecontrol.mvp.entities.entities.Program;
import it.prilabex.remotecontrol.mvp.entities.entities.ProgramTable;
import it.prilabex.remotecontrol.mvp.entities.http.response.BaseBody;
import it.prilabex.remotecontrol.mvp.repository.RequeryHeaterRepository;
import it.prilabex.remotecontrol.mvp.repository.RequeryProgramListRepository;
import it.prilabex.remotecontrol.mvp.repository.RequeryProgramTableRepository;
import it.prilabex.remotecontrol.utils.Days;

import rx.Observable;
import rx.Single;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public class ProgramTableDetailModel implements ProgramTableDetailMVP.Model {

    private final Context mAppContext;
    /**
     * Shared by get and onSomethingChanged; it stays null until get is first called.
     */
    private BehaviorSubject<ProgramTable> subject;
    private final WebApi.WebService api;
    private final IProgramTableRepository repository;
    private final IHeaterRepository heaterRepository;
    private final IProgramListRepository listRepository;
    /**
     * Set only when load emits; this is the object every save method edits and re-emits.
     */
    private ProgramTable mProgramTable;

    public ProgramTableDetailModel(Context appContext) {
        // Keeps the application context, so the model and its repositories hold no reference to
        // the screen that created them.
        mAppContext = appContext.getApplicationContext();
        api = WebApi.get().getService();
        repository = new RequeryProgramTableRepository(mAppContext);
        listRepository = new RequeryProgramListRepository(mAppContext);
        heaterRepository = new RequeryHeaterRepository(mAppContext);
    }

    @Override
    public BehaviorSubject<ProgramTable> get(String mac, boolean refresh) {
        if (subject == null || subject.hasThrowable()) {
            subject = BehaviorSubject.create();
            // The subject is created on the first call, and again once an error from load has
            // terminated it. A later call with another mac reuses it, and only refresh pushes data
            // for the new mac.
            load(mac).subscribe(subject);
        }
        if (refresh) {
            // The fetched table goes straight to the subject. It does not pass through
            // attachProgramListToTable and does not replace mProgramTable. A failed fetch goes to
            // ErrorHandler and leaves the subject open, so edits and later refreshes still reach
            // the screen.
            fetch(mac).subscribe(subject::onNext, ErrorHandler::analyzeError);
        }

        return subject;
    }

    @Override
    public Observable<ProgramTable> load(String mac) {
        return repository.retrieve(mac)
            .flatMap(programTable -> {
                // An empty local store triggers a network fetch, and the fetch upserts the table
                // before it is emitted here.
                if (programTable == null) {
                    return fetch(mac).toObservable();
                }
                return Observable.just(programTable);
            })
            .filter(programTable -> programTable != null)
            .switchMap(programTable -> attachProgramListToTable(programTable))
            .doOnNext(programTable -> mProgramTable = programTable)
            .subscribeOn(Schedulers.io());
    }

    @Override
    public Single<ProgramTable> fetch(String mac) {
        // Waits for the first non-null heater for this mac; toSingle errors if the stream ends
        // without one.
        return heaterRepository.retrieve(mac).first(element -> element != null).toSingle()
            .map(heater -> new RequestFlow<>(mAppContext,
                heater.getUser(),
                new GetProgramTable(api, mac)))
            .flatMap(request -> request.requestWithToken()
                .map(BaseBody::data)
                .map(programTable -> {
                    // The api body is stamped with the mac on the table and on each program, so
                    // the upsert stores rows keyed by this heater.
                    programTable.setMac(mac);
                    for(Program p : programTable.getProgramList()) {
                        p.setMac(mac);
                    }
                    return programTable;
                })
                .flatMap(programTable -> repository.upsert(programTable))
                .subscribeOn(Schedulers.io()));
    }

    @Override
    public void saveTemp(long programId, int selected) {
        // A program id not found in the table changes nothing, yet the unchanged table is still
        // re-emitted.
        Program program = mProgramTable.program(programId);
        if (program != null) {
            program.setTemp(selected);
        }
        onSomethingChanged();
    }

    @Override
    public void saveStartHour(long programId, int value) {
        Program program = mProgramTable.program(programId);
        if (program != null) {
            program.setStartHour(value);
        }
        onSomethingChanged();
    }

    @Override
    public void saveEndHour(long programId, int value) {
        Program program = mProgramTable.program(programId);
        if (program != null) {
            program.setEndHour(value);
        }
        onSomethingChanged();
    }

    @Override
    public void saveEnabled(long programId, boolean value) {
        Program program = mProgramTable.program(programId);
        if (program != null) {
            program.setEnabled(value);
        }
        onSomethingChanged();

    }

    @Override
    public void saveDay(long programId, int day, boolean checked) {
        // A day value that matches no case only re-emits the table unchanged.
        Program program = mProgramTable.program(programId);

        // day6 is Sunday, day0 to day5 are Monday to Saturday
        switch (day) {
            case Days.SUNDAY:
                if (program != null) {
                    program.setDay6(checked);
                }
                break;
            case Days.MONDAY:
                if (program != null) {
                    program.setDay0(checked);
                }
                break;
            case Days.TUESDAY:
                if (program != null) {
                    program.setDay1(checked);
                }
                break;
            case Days.WEDNESDAY:
                if (program != null) {
                    program.setDay2(checked);
                }
                break;
            case Days.THURSDAY:
                if (program != null) {
                    program.setDay3(checked);
                }
                break;
            case Days.FRIDAY:
                if (program != null) {
                    program.setDay4(checked);
                }
                break;
            case Days.SATURDAY:
                if (program != null) {
                    program.setDay5(checked);
                }
                break;
        }
        onSomethingChanged();

    }

    @Override
    public void saveFan(long programId, int positionInProgramList) {
        Program program = mProgramTable.program(programId);
        if (program != null) {
            program.setFan(positionInProgramList);
        }
        onSomethingChanged();
    }

    @Override
    public void savePower(long programId, int positionInProgramList) {
        Program program = mProgramTable.program(programId);
        if (program != null) {
            program.setPower(positionInProgramList);
        }
        onSomethingChanged();
    }

    @Override
    public ProgramTable getInMemory() {
        return mProgramTable;
    }

    @Override
    public void saveTableEnabled(boolean isChecked) {
        // Sets the weekly flag on the whole table rather than on a single program.
        mProgramTable.setIsWeeklyEnabled(isChecked);
        onSomethingChanged();
    }

    @Override
    public void onDestroy() {
        // Releases all three repositories; the subject is left as it is.
        repository.onDestroy();
        listRepository.onDestroy();
        heaterRepository.onDestroy();
    }

    private Observable<ProgramTable> attachProgramListToTable(ProgramTable table) {
        // Each list emission clears the table's program list and refills it in place, so the same
        // table instance is returned every time.
        return listRepository.retrieve(table.getMac())
            .map(programList -> {
               table.getProgramList().clear();
               table.getProgramList().addAll(programList);
                return table;
            });
    }

    private void onSomethingChanged() {
        // Emits the same instance again, so subscribers see edits as a new onNext of an object
        // they already hold.
        subject.onNext(mProgramTable);
    }
}
