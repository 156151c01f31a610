/*
 * Shows one heater, identified by the MAC passed in its arguments, and lets the user change its
 * attributes, rename it, refresh it, open its program table or info screen, and delete it.
 * onActivityCreated creates one PresenterManager per use case, each keyed by that MAC. onResume
 * registers the MvpView callback holders with each presenter and hands presenters to the header
 * and grid widgets, and onPause undoes both. The Heater and Status that are delivered are cached
 * in mHeater and mHeaterStatus, and they drive the options menu, the collapsed title and the
 * attribute dialogs. Taps on attributes open a RevealingDialog or a confirmation dialog whose
 * buttons call the presenters, and errors end in a snackbar on the coordinator.
 */
package it.prilabex.remotecontrol.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import it.prilabex.remotecontrol.HeaterInfoActivity;
import it.prilabex.remotecontrol.R;
import it.prilabex.remotecontrol.attributes.AttributeFormatter;
import it.prilabex.remotecontrol.attributes.AttributeMetaInfoProvider;
import it.prilabex.remotecontrol.attributes.AttributeSelectorBuilder;
import it.prilabex.remotecontrol.attributes.StatusReader;
import it.prilabex.remotecontrol.exceptions.AttributeSendException;
import it.prilabex.remotecontrol.interfaces.AttributeSelector;
import it.prilabex.remotecontrol.interfaces.DialogHolder;
import it.prilabex.remotecontrol.interfaces.HeaterDetailCallbacks;
import it.prilabex.remotecontrol.interfaces.MacHolder;
import it.prilabex.remotecontrol.interfaces.OnAttributeClickListener;
import it.prilabex.remotecontrol.mvp.components.presenter.MvpView;
import it.prilabex.remotecontrol.mvp.components.presenter.PresenterManager;
import it.prilabex.remotecontrol.mvp.entities.entities.Alarm;
import it.prilabex.remotecontrol.mvp.entities.entities.Heater;
import it.prilabex.remotecontrol.mvp.entities.entities.Status;
import it.prilabex.remotecontrol.mvp.usecases.attributepost.AttributePostMVP;
import it.prilabex.remotecontrol.mvp.usecases.heateralarm.HeaterAlarmMVP;
import it.prilabex.remotecontrol.mvp.usecases.heaterdelete.HeaterDeleteMVP;
import it.prilabex.remotecontrol.mvp.usecases.heaterdetail.HeaterDetailMVP;
import it.prilabex.remotecontrol.mvp.usecases.heaterrefresh.HeaterRefreshMVP;
import it.prilabex.remotecontrol.mvp.usecases.heaterstatus.HeaterStatusMVP;
import it.prilabex.remotecontrol.mvp.usecases.lastseenheater.LastSeenHeaterMVP;
import it.prilabex.remotecontrol.mvp.usecases.titlepost.TitlePostMVP;
import it.prilabex.remotecontrol.mvp.usecases.watchingpost.WatchingMVP;
import it.prilabex.remotecontrol.utils.ErrorSnackbar;
import it.prilabex.remotecontrol.utils.KeyboardUtils;
import it.prilabex.remotecontrol.utils.Logs;
import it.prilabex.remotecontrol.widgets.AppbarScrollListener;
import it.prilabex.remotecontrol.widgets.HeaterHeaderLayout;
import it.prilabex.remotecontrol.widgets.PresentedHeaterDetailView;
import it.prilabex.remotecontrol.widgets.RevealingDialog;

/**
 * The fragment used to show the heater's detailed info
 */
public class HeaterDetailFragment extends DrawerToggleFragment implements OnAttributeClickListener, MacHolder {

    /**
     * Bundle key under which showHeater stores the MAC and onActivityCreated reads it back.
     */
    private static final String ARGS_HEATER_MAC = "ARGS_HEATER_MAC";

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which sets the
     * bound view fields below back to null.
     */
    private Unbinder unbinder;
    @BindView(R.id.heater_header)
    HeaterHeaderLayout header;
    @BindView(R.id.heater_status_grid)
    PresentedHeaterDetailView list;
    @BindView(R.id.heater_toolbar)
    Toolbar toolbar;
    @BindView(R.id.heater_appbar)
    AppBarLayout appbar;
    @BindView(R.id.heater_collapsing)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.heater_coordinator)
    CoordinatorLayout coordinator;

    /**
     * Callback holders registered with the presenters in onResume and removed in onPause; each
     * method reference routes one kind of presenter output (a loaded value, a sent UUID, a
     * refreshing flag or an error) back into this fragment.
     */
    private MvpView<Alarm> iAlarmView = new MvpView<>(this::onAlarmError, this);
    private MvpView<Boolean> iWatchView = new MvpView<>(this::onWatchingError, this);
    private MvpView<Boolean> iDeleteView = new MvpView<>(this::onDeleteError, this);
    private MvpView<Heater> iTitleView = new MvpView<>(this::onTitleError, this);
    private MvpView<String> iAttrView = new MvpView<>(this::onAttributeSent, this::onAttributeError, this);
    private MvpView<Heater> iRefreshView = new MvpView<>(this::onHeaterRefreshError, this::onHeaterRefreshing, this);
    private MvpView<Heater> iHeaterView = new MvpView<>(this::onHeaterLoaded, this::onHeaterError, this);
    private MvpView<Status> iStatusView = new MvpView<>(this::onStatusLoaded, this::onStatusError, this);

    /**
     * Host activity when it implements HeaterDetailCallbacks; set in onAttach and cleared in
     * onDetach, so it is null while detached or when the host lacks the interface.
     */
    private HeaterDetailCallbacks callbacks;

    /**
     * Supplies the shared RevealingDialog used to edit attributes; while null, attribute taps stop
     * after validation and show no dialog.
     */
    private DialogHolder dialogHolder;

    /**
     * The managers are created in onActivityCreated and are null before that, which is why the
     * accessor methods below check them.
     */
    private PresenterManager<HeaterDetailMVP.Presenter> heaterPresenterManager;
    private PresenterManager<HeaterStatusMVP.Presenter> statusPresenterManager;
    private PresenterManager<HeaterAlarmMVP.Presenter> alarmPresenterManager;
    private PresenterManager<HeaterRefreshMVP.Presenter> refreshPresenterManager;
    private PresenterManager<AttributePostMVP.Presenter> attributePresenterManager;
    private PresenterManager<WatchingMVP.Presenter> watchingPresenterManager;
    private PresenterManager<TitlePostMVP.Presenter> titlePresenterManager;
    private PresenterManager<HeaterDeleteMVP.Presenter> deletePresenterManager;

    /**
     * MAC used in every presenter call. mHeater and mHeaterStatus hold the last values delivered
     * and stay null until the first load.
     */
    private String mHeaterMac;
    private Heater mHeater;
    private Status mHeaterStatus;

    /**
     * Stores the MAC in the arguments Bundle rather than in a field, so it is still there when the
     * framework recreates the fragment.
     */
    public static HeaterDetailFragment showHeater(String heaterMac) {
        HeaterDetailFragment fragment = new HeaterDetailFragment();

        Bundle args = new Bundle();
        args.putString(ARGS_HEATER_MAC, heaterMac);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The framework needs this public no-argument constructor to re-instantiate the fragment;
     * callers use showHeater to pass the MAC.
     */
    public HeaterDetailFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this call, onCreateOptionsMenu and onOptionsItemSelected would not be invoked
        // for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_heater_detail, container, false);

        // From here until onDestroyView the @BindView fields point to views inside contentView.
        unbinder = ButterKnife.bind(this, contentView);

        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must be set before the managers below are built, because their lambdas read this field
        // when they run.
        mHeaterMac = getArguments().getString(ARGS_HEATER_MAC);

        // presenters
        // we init and bind to lifecycle
        heaterPresenterManager = new PresenterManager<>(this, new HeaterDetailMVP.Factory(), (p) -> p.get(mHeaterMac)).bindTo(this);
        // The third argument is an action run on the presenter: get(mHeaterMac) for detail, status
        // and alarm, and onRefreshRequested for refresh.
        statusPresenterManager = new PresenterManager<>(this, new HeaterStatusMVP.Factory(), (p) -> p.get(mHeaterMac)).bindTo(this);
        alarmPresenterManager = new PresenterManager<>(this, new HeaterAlarmMVP.Factory(), (p) -> p.get(mHeaterMac)).bindTo(this);
        refreshPresenterManager = new PresenterManager<>(this, new HeaterRefreshMVP.Factory(), (p) -> p.onRefreshRequested(mHeaterMac)).bindTo(this);
        // Managers given null run no action of their own; their presenters are called only on user
        // input or on lifecycle events.
        attributePresenterManager = new PresenterManager<>(this, new AttributePostMVP.Factory(), null).bindTo(this);
        watchingPresenterManager = new PresenterManager<>(this, new WatchingMVP.Factory(), null).bindTo(this);
        titlePresenterManager = new PresenterManager<>(this, new TitlePostMVP.Factory(), null).bindTo(this);
        deletePresenterManager = new PresenterManager<>(this, new HeaterDeleteMVP.Factory(), null).bindTo(this);
        // marks this heater as the last seen one
        new PresenterManager<>(this, new LastSeenHeaterMVP.Factory(), (p) -> p.onHeaterSelected(mHeaterMac)).bindTo(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Watching starts in onStart and stops in onStop, so it covers the visible period; the
        // presenter may still be null here.
        if (watchingPresenter() != null) {
            watchingPresenter().onStartedWatching(mHeaterMac);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Presenters are looked up again each time because a manager may return null; every
        // addView here is matched by a removeView in onPause.
        if(statusPresenter() != null) {
            statusPresenter().addView(iStatusView);
        }

        if(heaterPresenter() != null) {
            heaterPresenter().addView(iHeaterView);
        }

        if(titlePresenter() != null) {
            titlePresenter().addView(iTitleView);
        }

        if (attributePresenter() != null) {
            attributePresenter().addView(iAttrView);
        }

        if (deletePresenter() != null) {
            deletePresenter().addView(iDeleteView);
        }

        if(refreshPresenter() != null) {
            refreshPresenter().addView(iRefreshView);
        }

        if(alarmPresenter() != null) {
            alarmPresenter().addView(iAlarmView);
        }

        if (watchingPresenter() != null) {
            watchingPresenter().addView(iWatchView);
        }

        // The widgets get the presenters so they can call them directly; list and header are null
        // once the views are unbound.
        if(list != null) {
            list.setStatusPresenter(statusPresenter());
            list.setAlarmPresenter(alarmPresenter());
        }

        if(header != null) {
            header.setTitlePresenter(titlePresenter());
            header.setRefreshPresenter(refreshPresenter());
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if(statusPresenter() != null) {
            statusPresenter().removeView(iStatusView);
        }

        if(titlePresenter() != null) {
            titlePresenter().removeView(iTitleView);
        }

        if(heaterPresenter() != null) {
            heaterPresenter().removeView(iHeaterView);
        }

        if (attributePresenter() != null) {
            attributePresenter().removeView(iAttrView);
        }

        if (deletePresenter() != null) {
            deletePresenter().removeView(iDeleteView);
        }

        if (refreshPresenter() != null) {
            refreshPresenter().removeView(iRefreshView);
        }

        if (alarmPresenter() != null) {
            alarmPresenter().removeView(iAlarmView);
        }

        if (watchingPresenter() != null) {
            watchingPresenter().removeView(iWatchView);
        }

        // Taking the presenters back stops the widgets from calling them while the fragment is
        // paused.
        if (list != null) {
            list.setStatusPresenter(null);
            list.setAlarmPresenter(null);
        }

        if (header != null) {
            header.setTitlePresenter(null);
            header.setRefreshPresenter(null);
        }
    }

    @Override
    public void onStop() {
        // Runs before super.onStop, mirroring the start call in onStart.
        if (watchingPresenter()!= null) {
            watchingPresenter().onStoppedWatching(mHeaterMac);
        }

        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // After this call, the bound view fields are null.
        unbinder.unbind();

        super.onDestroyView();
    }

    @Override
    Toolbar toolbar() {
        return toolbar;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.heater_detail_fragment, menu);

        // The program-table item is visible only when a heater is loaded and reports a chrono
        // setting; onHeaterLoaded invalidates the menu so this check runs again.
        menu.findItem(R.id.action_open_program_table).setVisible(mHeater != null && mHeater.isHasChronoSetting());

        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for the three handled ids; any other id returns false so the host can
        // handle it.
        switch(item.getItemId()) {
            case R.id.action_open_program_table: {
                onOpenProgramTableClicked();
                return true;
            }
            case R.id.action_open_heater_info: {
                HeaterInfoActivity.show(getActivity(), mHeaterMac);
                return true;
            }
            case R.id.action_delete_heater: {
                showDeleteHeaterConfirmationDialog();
                return true;
            }
        }

        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Taps in both widgets are sent to onAttributeClicked.
        list.setOnAttributeClickListener(this);
        header.setOnAttributeClickListener(this);

        // Pull-to-refresh asks the refresh presenter for this MAC; the spinner itself is driven by
        // onHeaterRefreshing.
        list.setOnRefreshListener(() -> {
            if(refreshPresenter() != null) {
                refreshPresenter().onRefreshRequested(mHeaterMac); }
            }
        );

        // The collapsed title shows the short name only above 90% collapse with a loaded heater.
        // For example, a fraction of 0.95 shows the name, while 0.5, or a null mHeater, shows an
        // empty string.
        appbar.addOnOffsetChangedListener(new AppbarScrollListener() {
            @Override
            public void onScrollFractionChanged(float scrollFraction) {
                super.onScrollFractionChanged(scrollFraction);

                HeaterDetailFragment.this.collapsingToolbar.setTitle(
                        scrollFraction > 0.9f && HeaterDetailFragment.this.mHeater != null ?
                                HeaterDetailFragment.this.mHeater.getShortName() : "");
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Both interfaces are optional; a host that implements neither leaves both fields null.
        if(context instanceof HeaterDetailCallbacks) {
            this.callbacks = (HeaterDetailCallbacks)context;
        }

        if(context instanceof DialogHolder) {
            this.dialogHolder = (DialogHolder)context;
        }
    }

    @Override
    public void onDetach() {
        // Cleared so that a detached fragment keeps no reference to the activity.
        this.callbacks = null;
        this.dialogHolder = null;

        super.onDetach();
    }

    private void onOpenProgramTableClicked() {
        if(callbacks != null) {
            callbacks.onOpenProgramTableClicked(mHeaterMac);
        }
    }

    /**
     * Sends one attribute-value pair for this heater; a multi-value selector calls this once per
     * key.
     */
    private void onAttrSaved(String attribute, int value) {
        if (attributePresenter() != null) {
            attributePresenter().onSendRequested(mHeaterMac, attribute, value);
        }
    }

    /**
     * Each accessor returns null while its manager does not exist yet, that is, before
     * onActivityCreated.
     */
    private HeaterStatusMVP.Presenter statusPresenter() {
        return statusPresenterManager != null ? statusPresenterManager.get() : null;
    }

    private HeaterRefreshMVP.Presenter refreshPresenter() {
        return refreshPresenterManager != null ? refreshPresenterManager.get() : null;
    }

    private HeaterAlarmMVP.Presenter alarmPresenter() {
        return alarmPresenterManager != null ? alarmPresenterManager.get() : null;
    }

    private AttributePostMVP.Presenter attributePresenter() {
        return attributePresenterManager != null ? attributePresenterManager.get() : null;
    }

    private HeaterDetailMVP.Presenter heaterPresenter() {
        return heaterPresenterManager != null ? heaterPresenterManager.get() : null;
    }

    private WatchingMVP.Presenter watchingPresenter() {
        return watchingPresenterManager != null ? watchingPresenterManager.get() : null;
    }

    private TitlePostMVP.Presenter titlePresenter() {
        return titlePresenterManager != null ? titlePresenterManager.get() : null;
    }

    private HeaterDeleteMVP.Presenter deletePresenter() {
        return deletePresenterManager.get();
    }

    private void onStatusLoaded(Status status) {
        // A null status, or one whose server id is -1, triggers a refresh.
        Logs.ui("Received new status on fragment: " + status);

        // fallback to refresh when no valid status is available
        if ((status == null || status.getServerId() == -1L) && refreshPresenter()!= null) {
            refreshPresenter().onRefreshRequested(mHeaterMac);
        }

        // The status is stored and passed on even when it is null or invalid; a null value makes
        // onAttributeClicked ignore taps.
        mHeaterStatus = status;

        header.onStatusChanged(status);
    }

    private void onStatusError(Throwable ex) {
        ErrorSnackbar.show(coordinator, ex);
    }

    private void onHeaterLoaded(Heater heater) {
        Logs.ui("Received new heater on fragment: " + heater);

        // Assigned even when the heater is null, which hides the program-table item and the
        // collapsed title; the widgets are updated only for a non-null heater.
        mHeater = heater;

        if(heater != null) {
            header.onInfoChanged(mHeater);

            list.setInfo(heater);
        }

        // The activity is null when detached; invalidating the menu re-runs onCreateOptionsMenu so
        // the program-table item reflects mHeater.
        if (null != getActivity()) {
            getActivity().invalidateOptionsMenu();
        }
    }

    private void onHeaterError(Throwable ex) {
        ErrorSnackbar.show(coordinator, ex);
    }

    /**
     * Passes the UUID of the sent request to both widgets.
     */
    private void onAttributeSent(String uuid) {
        header.onAttributeSent(uuid);
        list.onAttributeSent(uuid);
    }

    private void onAttributeError(Throwable ex) {
        // Only an AttributeSendException carries the failed attribute, so only then are the
        // widgets told which one failed; a snackbar is shown for every error.
        if (ex instanceof AttributeSendException) {
            AttributeSendException sendException = (AttributeSendException) ex;
            header.onAttributeSendError(sendException.getAttribute());
            list.onAttributeSendError(sendException.getAttribute());
        }

        ErrorSnackbar.show(coordinator, ex);
    }

    /**
     * list is null after onDestroyView, so the flag is dropped then.
     */
    private void onHeaterRefreshing(boolean shouldShow) {
        if(list != null) {
            list.setRefreshing(shouldShow);
        }
    }

    private void onHeaterRefreshError(Throwable ex) {
        ErrorSnackbar.show(coordinator, ex);
    }

    /**
     * The title, delete, watching and alarm views report only errors, each through the same
     * snackbar.
     */
    private void onTitleError(Throwable ex) {
        ErrorSnackbar.show(coordinator, ex);
    }

    private void onDeleteError(Throwable ex) {
        ErrorSnackbar.show(coordinator, ex);
    }

    private void onWatchingError(Throwable ex) {
        ErrorSnackbar.show(coordinator, ex);
    }

    private void onAlarmError(Throwable ex) {
        ErrorSnackbar.show(coordinator, ex);
    }

    @Override
    public void onAttributeClicked(View source, String description) {
        // Without a status nothing can be checked or preselected, so taps before the first status
        // arrives do nothing.
        if(mHeaterStatus == null) {
            return;
        }

        // we respect a valid parameter setting scheme for status and alarm
        if (!AttributeMetaInfoProvider.isSettable(mHeaterStatus, description)) {
            // Attributes that AttributeMetaInfoProvider reports as not settable for the current
            // status get only a short snackbar.
            Snackbar.make(coordinator, R.string.status_attribute_not_settable, Snackbar.LENGTH_SHORT).show();
            return;
        }

        // we intercept the ON/OFF as a dialog confirmation
        if (description.equals("Stato")) {
            // The description "Stato" opens no selector; instead a confirmation dialog is shown,
            // told whether the heater is currently on.
            showOnOffConfirmDialog(StatusReader.isHeaterOn(mHeaterStatus));
            return;
        }

        // Maps the displayed description to the attribute key used by the selector and the
        // presenters.
        String attribute = AttributeMetaInfoProvider.targetAttr(description);

        AttributeSelector selector = AttributeSelectorBuilder.selector(getActivity(), mHeater, mHeaterStatus, attribute);

        // Without a DialogHolder host, no dialog is shown.
        if (dialogHolder != null) {
            RevealingDialog dlg = dialogHolder.getRevealingDialog();

            dlg.setTitle(AttributeFormatter.label(source.getContext(), attribute));
            dlg.setSelector(selector);
            dlg.setPositiveButton(getString(R.string.save));
            dlg.setNegativeButton(getString(R.string.cancel));
            dlg.setButtonListener(new RevealingDialog.ButtonClickListener() {

                @Override
                public void onPositiveButtonClicked(RevealingDialog dialog) {
                    // An Integer value sends one attribute. An Integer[] sends keys[i] with
                    // values[i] for each index, so keys must be at least as long as values: for
                    // example, values {5, 7} with keys {k1, k2} make two sends. Other value types
                    // send nothing unless the first key is "heaterName".
                    if (dialog.getSelector().getValue() instanceof Integer) {
                        onAttrSaved(dialog.getSelector().getAttribute()[0], (int) dialog.getSelector().getValue());
                    }
                    else if (dialog.getSelector().getValue() instanceof Integer[]){

                        Integer[] values = (Integer[]) dialog.getSelector().getValue();
                        String[] keys = dialog.getSelector().getAttribute();

                        for (int i = 0; i < values.length; i++) {
                            onAttrSaved(keys[i], values[i]);
                        }
                    }
                    else if (dialog.getSelector().getAttribute()[0].equals("heaterName")){
                        if (titlePresenter() != null) {
                            // The selector value is cast to String and sent as the new name, then
                            // the keyboard opened for typing is hidden.
                            titlePresenter().onSendTitle(mHeaterMac, (String) dialog.getSelector().getValue());
                        }
                        KeyboardUtils.hideKeyboard(getActivity());
                    }

                    // The dialog is dismissed whichever branch ran, including when nothing was
                    // sent.
                    dialog.dismiss();
                }

                @Override
                public void onNegativeButtonClicked(RevealingDialog dialog) {
                    dialog.dismiss();
                }
            });

            // Passes the tapped view to show, so the dialog opens from that view.
            dlg.show(source);
        }
    }

    /**
     * turnOff is true when the heater is on and only selects the message and button text; the
     * positive button calls onOnOffClicked, leaving it to the presenter to decide which state to
     * set.
     */
    private void showOnOffConfirmDialog(boolean turnOff) {
        new AlertDialog.Builder(getContext())
                .setMessage(turnOff ? R.string.heater_confirm_turn_off_message : R.string.heater_confirm_turn_on_message)
                .setPositiveButton(turnOff ? R.string.heater_confirm_turn_off : R.string.heater_confirm_turn_on, (dialog, which) -> {
                    if (attributePresenter() != null) {
                        attributePresenter().onOnOffClicked(mHeaterMac);
                    }
                    dialog.dismiss();
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .setCancelable(true)
                .show();
    }

    /**
     * Deletion is requested only from the positive button; the negative button or a cancel just
     * dismisses the dialog.
     */
    private void showDeleteHeaterConfirmationDialog() {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.delete_heater_title)
                .setMessage(R.string.delete_heater_message)
                .setNegativeButton(R.string.delete_heater_negative, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.delete_heater_positive, (dialog, which) -> {
                    deleteHeater();
                    dialog.dismiss();
                })
                .setCancelable(true)
                .show();
    }

    private void deleteHeater() {
        // Sends the delete request for the MAC shown here.
        if (deletePresenter() != null) {
            deletePresenter().onDeleteRequested(mHeaterMac);
        }
    }

    @Override
    public String getMac() {
        // Returns null until onActivityCreated has read the arguments.
        return mHeaterMac;
    }
}
