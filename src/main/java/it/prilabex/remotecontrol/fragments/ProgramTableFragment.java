/*
 * Shows a heater's weekly program table and lets the user edit its rows and send the result.
 * onActivityCreated builds three presenter managers keyed by mHeaterMac: one loads the table and
 * keeps the in-memory copy that edits change, one posts that copy, and one loads heater details
 * into mHeater, which the attribute dialogs use for value ranges. The views are attached to the
 * presenters in onResume and detached in onPause, so results arrive only while the fragment is
 * resumed. Row callbacks from the list go to the load presenter, and the FAB sends its in-memory
 * table through the post presenter.
 */
package it.prilabex.remotecontrol.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import it.prilabex.remotecontrol.R;
import it.prilabex.remotecontrol.adapters.holders.ProgramHolder;
import it.prilabex.remotecontrol.attributes.AttributeFormatter;
import it.prilabex.remotecontrol.attributes.AttributeMetaInfoProvider;
import it.prilabex.remotecontrol.attributes.AttributeSelectorBuilder;
import it.prilabex.remotecontrol.interfaces.AttributeSelector;
import it.prilabex.remotecontrol.interfaces.DialogHolder;
import it.prilabex.remotecontrol.interfaces.MacHolder;
import it.prilabex.remotecontrol.interfaces.ProgramTableCallbacks;
import it.prilabex.remotecontrol.mvp.components.ErrorHandler;
import it.prilabex.remotecontrol.mvp.components.presenter.MvpView;
import it.prilabex.remotecontrol.mvp.components.presenter.PresenterManager;
import it.prilabex.remotecontrol.mvp.entities.entities.Heater;
import it.prilabex.remotecontrol.mvp.entities.entities.ProgramTable;
import it.prilabex.remotecontrol.mvp.usecases.heaterdetail.HeaterDetailMVP;
import it.prilabex.remotecontrol.mvp.usecases.programtabledetail.ProgramTableDetailMVP;
import it.prilabex.remotecontrol.mvp.usecases.programtablepost.ProgramTablePostMVP;
import it.prilabex.remotecontrol.utils.ErrorSnackbar;
import it.prilabex.remotecontrol.utils.ProgramTimeConverter;
import it.prilabex.remotecontrol.widgets.HideableFab;
import it.prilabex.remotecontrol.widgets.PresentedProgramTableView;
import it.prilabex.remotecontrol.widgets.RevealingDialog;

public class ProgramTableFragment extends BaseFragment implements ProgramHolder.ProgramEditorListener, MacHolder {

    /**
     * Bundle key under which showProgramTable stores the mac and onActivityCreated reads it back.
     */
    private static final String ARGS_HEATER_MAC = "ARGS_HEATER_MAC";
    private Unbinder unbinder;
    @BindView(R.id.program_table_list)
    PresentedProgramTableView list;
    @BindView(R.id.program_table_add_program)
    HideableFab fab;
    @BindView(R.id.program_table_toolbar)
    Toolbar toolbar;
    @BindView(R.id.program_table_post_progress)
    View progressView;
    @BindView(R.id.program_table_root)
    View root;
    private PresenterManager<ProgramTableDetailMVP.Presenter> programGetPresenterManager;
    private PresenterManager<ProgramTablePostMVP.Presenter> programPostPresenterManager;
    private ProgramTableCallbacks callbacks;
    private DialogHolder dialogHolder;
    private String mHeaterMac;
    /**
     * Stays null until onInfoLoaded runs; until then getCurrentValue returns 0 and the attribute
     * dialogs get a null heater.
     */
    private Heater mHeater;
    private PresenterManager<HeaterDetailMVP.Presenter> infoPresenterManager;
    /**
     * Only the post view passes a loading callback, which drives the progress view and the FAB;
     * the info and table views pass success and error handlers only.
     */
    private MvpView<String> iProgramPostView = new MvpView<>(
                    this::onProgramTablePosted,
                    this::onProgramTablePostError,
                    this::onProgramTablePostLoading,
                    this
    );
    private MvpView<Heater> iInfoView = new MvpView<>(
            (Heater value) -> onInfoLoaded(value),
            e -> onInfoError(e),
            this
    );
    private MvpView<ProgramTable> iProgramView = new MvpView<>(
            (ProgramTable value) -> onProgramTableLoaded(value),
            e -> onProgramTableError(e),
            this
    );
    private SwitchCompat programSwitch;

    /**
     * Use this factory rather than the bare constructor: onActivityCreated calls
     * getArguments().getString, which needs the bundle set here.
     */
    public static ProgramTableFragment showProgramTable(String mac) {
        ProgramTableFragment fragment = new ProgramTableFragment();
        Bundle args = new Bundle();
        args.putString(ARGS_HEATER_MAC, mac);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        list.setProgramEditorListener(this);
        // Pull-to-refresh asks the load presenter to reload the table for the same mac.
        list.setOnRefreshListener(() -> {
            if (programGetPresenter() == null) return;
            programGetPresenter().refresh(mHeaterMac);
        });
        toolbar.setNavigationIcon(R.drawable.ic_close_activity);
        toolbar.setNavigationOnClickListener(v -> {
            if (callbacks == null) return;
            callbacks.onCloseProgramTableClicked();
        });
        fab.setOnClickListener(v -> saveOnCloud());
        toolbar.inflateMenu(R.menu.program_toolbar);
        MenuItem switchItem = toolbar.getMenu().findItem(R.id.action_switch);
        if (switchItem != null) {
            // The switch item's action view must contain a SwitchCompat with id
            // action_switch_control.
            programSwitch = switchItem.getActionView().findViewById(R.id.action_switch_control);
            // Fires both on user taps and on programmatic setChecked calls, so the listener must
            // tell the two apart.
            programSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                if (programGetPresenter() == null) return;
                // When the switch already matches the in-memory weekly flag, as after
                // onProgramTableLoaded calls setChecked, nothing is sent; only a real change
                // reaches onTableEnabled.
                if (programGetPresenter().getInMemory().isIsWeeklyEnabled() == isChecked) return;
                programGetPresenter().onTableEnabled(isChecked);
            });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host may implement neither interface, so either field can stay null; every use
        // checks for null first.
        if (context instanceof ProgramTableCallbacks) {
            this.callbacks = (ProgramTableCallbacks) context;
        }
        if (context instanceof DialogHolder) {
            this.dialogHolder = (DialogHolder) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_program_table, container, false);
        // The returned Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenters are built here and not in onCreateView because their initial requests
        // need the mac from the arguments.
        mHeaterMac = getArguments().getString(ARGS_HEATER_MAC);
        // The last argument is the initial request: presenter.get(mHeaterMac) loads the table,
        // while the post manager below passes null and starts no request.
        programGetPresenterManager = new PresenterManager<ProgramTableDetailMVP.Presenter>(
                this,
                new ProgramTableDetailMVP.Factory(),
                presenter -> presenter.get(mHeaterMac)
        ).bindTo(this);
        programPostPresenterManager = new PresenterManager<ProgramTablePostMVP.Presenter>(
                this,
                new ProgramTablePostMVP.Factory(),
                null
        ).bindTo(this);
        infoPresenterManager = new PresenterManager<HeaterDetailMVP.Presenter>(
                this,
                new HeaterDetailMVP.Factory(),
                presenter -> presenter.get(mHeaterMac)
        ).bindTo(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each presenter call is guarded because a manager's get() may return null; the list gets
        // the same presenters so its rows can read values directly.
        if (infoPresenter() != null) infoPresenter().addView(iInfoView);
        if (programGetPresenter() != null) programGetPresenter().addView(iProgramView);
        if (programPostPresenter() != null) programPostPresenter().addView(iProgramPostView);
        if (list != null) list.setPresenter(programGetPresenter());
        if (list != null) list.setHeaterPresenter(infoPresenter());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume, so no presenter keeps a reference to the paused fragment or its list.
        if (infoPresenter() != null) infoPresenter().removeView(iInfoView);
        if (programGetPresenter() != null) programGetPresenter().removeView(iProgramView);
        if (programPostPresenter() != null) programPostPresenter().removeView(iProgramPostView);
        if (list != null) list.setHeaterPresenter(null);
        if (list != null) list.setPresenter(null);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, so code that runs after this must not touch list, fab, toolbar,
        // progressView or root.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        // Cleared so that toolbar and dialog handlers that fire later cannot reach a host the
        // fragment has left.
        this.callbacks = null;
        this.dialogHolder = null;
        super.onDetach();
    }

    /**
     * Builds a selector for attr, starting at the row's current value clamped to the heater's
     * range, and shows it in the host's shared revealing dialog. If the host supplies no
     * DialogHolder, the method returns before anything is shown.
     */
    private void showDialog(View view, long rowId, Heater heater, String attr) {
        int currentValue = getCurrentValue(rowId, attr);
        AttributeSelector selector = AttributeSelectorBuilder.selector(getActivity(), heater, attr, currentValue);
        if (dialogHolder == null) return;
        RevealingDialog dialog = dialogHolder.getRevealingDialog();
        dialog.setTitle(AttributeFormatter.label(view.getContext(), attr));
        dialog.setSelector(selector);
        dialog.setPositiveButton(getString(R.string.save));
        dialog.setNegativeButton(getString(R.string.cancel));
        dialog.setButtonListener(new RevealingDialog.ButtonClickListener() {
            @Override
            public void onPositiveButtonClicked(RevealingDialog dialog) {
                // The saved key comes from the selector's first attribute, not from attr, and the
                // value is cast to Integer, so the selector must return an Integer.
                onAttrSaved(rowId, dialog.getSelector().getAttribute()[0], (Integer) selector.getValue());
                dialog.dismiss();
            }

            @Override
            public void onNegativeButtonClicked(RevealingDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show(view);
    }

    /**
     * Returns 0 when the load presenter or heater info is missing; otherwise the presenter's
     * stored value is passed through getValueInValidRange for this heater, so dialogs never open
     * on a value the heater rejects.
     */
    private int getCurrentValue(long rowId, String attr) {
        if (programGetPresenter() == null || mHeater == null) return 0;
        return AttributeMetaInfoProvider.getValueInValidRange(mHeater, attr, programGetPresenter().getCurrentValue(rowId, attr));
    }

    private void onAttrSaved(long rowId, String attr, int value) {
        if (programGetPresenter() == null) return;
        programGetPresenter().onAttrSaved(rowId, attr, value);
    }

    @Override
    public void onTempClicked(View view, long rowId) {
        showDialog(view, rowId, mHeater, "program_temp");
    }

    /**
     * The stored start value is split into hours and minutes for the picker, and the chosen time
     * is packed back with to144; the seconds argument is ignored and the true flag selects 24-hour
     * mode.
     */
    @Override
    public void onStartingHourClicked(View view, long rowId) {
        int currentValue = getCurrentValue(rowId, "program_start_hour");
        TimePickerDialog dialog = TimePickerDialog.newInstance((picker, hourOfDay, minute, second) -> {
            if (programGetPresenter() == null) return;
            programGetPresenter().onStartHourSelected(rowId, ProgramTimeConverter.to144(hourOfDay, minute));
        },
                ProgramTimeConverter.from144ToHours(currentValue),
                ProgramTimeConverter.from144ToMinutes(currentValue),
                true
        );
        // The picker is a framework dialog fragment, so it goes to the activity's framework
        // FragmentManager under its own tag.
        dialog.show(getActivity().getFragmentManager(), "start_time_picker");
    }

    @Override
    public void onEndingHourClicked(View view, long rowId) {
        // Same flow as the start hour, but it reads program_end_hour and reports through
        // onEndHourSelected.
        int currentValue = getCurrentValue(rowId, "program_end_hour");
        TimePickerDialog dialog = TimePickerDialog.newInstance((picker, hourOfDay, minute, second) -> {
            if (programGetPresenter() == null) return;
            programGetPresenter().onEndHourSelected(rowId, ProgramTimeConverter.to144(hourOfDay, minute));
        },
                ProgramTimeConverter.from144ToHours(currentValue),
                ProgramTimeConverter.from144ToMinutes(currentValue),
                true
        );
        dialog.show(getActivity().getFragmentManager(), "end_time_picker");
    }

    @Override
    public void onEnablerClicked(View view, long rowId, boolean isChecked) {
        if (programGetPresenter() == null) return;
        programGetPresenter().onEnabledSelected(rowId, isChecked);
    }

    @Override
    public void onDayClicked(View view, long rowId, boolean isChecked, int day) {
        if (programGetPresenter() == null) return;
        programGetPresenter().onDayChecked(rowId, day, isChecked);
    }

    @Override
    public void onFanClicked(View view, long rowId) {
        showDialog(view, rowId, mHeater, "program_fan");
    }

    @Override
    public void onPowerClicked(View view, long rowId) {
        showDialog(view, rowId, mHeater, "program_power");
    }

    /**
     * Sends the load presenter's in-memory table, with all unsaved row edits, to the post
     * presenter; nothing is sent unless both presenters are available.
     */
    private void saveOnCloud() {
        if (programPostPresenter() == null || programGetPresenter() == null) return;
        programPostPresenter().onClockSaveRequested(mHeaterMac, programGetPresenter().getInMemory());
    }

    private void onProgramTableLoaded(ProgramTable programTable) {
        // The save FAB may appear only once a table has loaded; a null table keeps it hidden.
        fab.setCanShow(programTable != null);
        if (programTable != null && programSwitch != null) {
            programSwitch.setChecked(programTable.isIsWeeklyEnabled());
        }
    }

    private void onProgramTableError(Throwable throwable) {
        ErrorSnackbar.show(root, throwable);
    }

    private void onInfoLoaded(Heater heater) {
        mHeater = heater;
    }

    private void onInfoError(Throwable throwable) {
        ErrorHandler.analyzeError(throwable);
    }

    private void onProgramTablePosted(String msg) {
        Toast.makeText(getContext(), R.string.program_table_posted, Toast.LENGTH_SHORT).show();
    }

    private void onProgramTablePostError(Throwable throwable) {
        ErrorSnackbar.show(root, throwable);
    }

    /**
     * While a post is running, the progress view is shown and the FAB is held hidden, so the user
     * cannot send the same table twice.
     */
    private void onProgramTablePostLoading(boolean isLoading) {
        progressView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        fab.setCanShow(!isLoading);
    }

    /**
     * The manager fields are assigned in onActivityCreated, so these accessors must not run before
     * it.
     */
    private ProgramTableDetailMVP.Presenter programGetPresenter() {
        return programGetPresenterManager.get();
    }

    private ProgramTablePostMVP.Presenter programPostPresenter() {
        return programPostPresenterManager.get();
    }

    private HeaterDetailMVP.Presenter infoPresenter() {
        return infoPresenterManager.get();
    }

    /**
     * Gives MacHolder callers the mac taken from the arguments; it is null before
     * onActivityCreated.
     */
    @Override
    public String getMac() {
        return mHeaterMac;
    }
}
