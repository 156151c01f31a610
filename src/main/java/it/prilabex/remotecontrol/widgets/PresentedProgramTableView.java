/*
 * Shows the programs of one program table as a vertical list and keeps the list in step with two
 * presenters. A program-table presenter pushes tables into iView, and each table's program list is
 * handed to the adapter. The same presenter also sends loading flags that switch the list's
 * loading state. A heater presenter pushes Heater data into iHeaterView, which passes it to the
 * same adapter. Callers connect the presenters with setPresenter and setHeaterPresenter, and may
 * route program edits through setProgramEditorListener.
 */
package it.prilabex.remotecontrol.widgets;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

import it.prilabex.remotecontrol.R;
import it.prilabex.remotecontrol.adapters.ProgramTableAdapter;
import it.prilabex.remotecontrol.adapters.holders.ProgramHolder;
import it.prilabex.remotecontrol.mvp.components.presenter.MvpView;
import it.prilabex.remotecontrol.mvp.entities.entities.Heater;
import it.prilabex.remotecontrol.mvp.entities.entities.ProgramTable;
import it.prilabex.remotecontrol.mvp.usecases.heaterdetail.HeaterDetailMVP;
import it.prilabex.remotecontrol.mvp.usecases.programtabledetail.ProgramTableDetailMVP;
import it.prilabex.remotecontrol.utils.Logs;

public class PresentedProgramTableView extends RecyclerLayout<ProgramTableAdapter, LinearLayoutManager> {

    private ProgramTableDetailMVP.Presenter mPresenter;
    private HeaterDetailMVP.Presenter mHeaterPresenter;


    /**
     * Receives both program tables and loading-state changes from the program-table presenter. The
     * same instance is passed to addView and removeView, so detaching finds it again.
     */
    private MvpView<ProgramTable> iView = new MvpView<>(this::onItemNext,
            this::onItemLoad);

    /**
     * Listens only for heater updates from the heater presenter.
     */
    private MvpView<Heater> iHeaterView = new MvpView<>(this::onHeaterNext);

    public PresentedProgramTableView(Context context) {
        super(context);
    }

    public PresentedProgramTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void initialize() {
        setEmptyText(R.string.empty_program_table);
        setLayoutManager(new LinearLayoutManager(getContext()));
        setAdapter(new ProgramTableAdapter());
        setEnabled(false);
        setBottomPadding(R.dimen.dimen_24dp);
    }

    public void setProgramEditorListener(ProgramHolder.ProgramEditorListener listener) {
        mAdapter.setProgramEditorListener(listener);
    }

    public void onItemNext(ProgramTable table) {
        Logs.ui("Received programtable: " + table);
        Logs.ui("Programs in table: " + table.getProgramList().size());
        mAdapter.setItems(table.getProgramList());
    }

    public void onHeaterNext(Heater info) {
        mAdapter.setHeater(info);
    }

    public void onItemLoad(boolean state) {
        setListLoading(state);
    }

    /**
     * Detaches from the previous presenter before attaching to the new one, so this view is never
     * registered with both. Passing null just detaches.
     */
    public void setPresenter(ProgramTableDetailMVP.Presenter presenter) {
        if (mPresenter != null) mPresenter.removeView(iView);
        mPresenter = presenter;
        if (mPresenter != null) mPresenter.addView(iView);
    }

    /**
     * Same swap as setPresenter, for heater updates.
     */
    public void setHeaterPresenter(HeaterDetailMVP.Presenter presenter) {
        if (mHeaterPresenter != null) mHeaterPresenter.removeView(iHeaterView);
        mHeaterPresenter = presenter;
        if (mHeaterPresenter != null) mHeaterPresenter.addView(iHeaterView);
    }
}
