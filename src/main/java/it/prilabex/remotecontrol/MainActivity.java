package it.prilabex.remotecontrol;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import it.prilabex.remotecontrol.fragments.HeaterDetailFragment;
import it.prilabex.remotecontrol.fragments.NoHeaterInAccountFragment;
import it.prilabex.remotecontrol.fragments.ProgramTableFragment;
import it.prilabex.remotecontrol.interfaces.DialogHolder;
import it.prilabex.remotecontrol.interfaces.DrawerToggleServer;
import it.prilabex.remotecontrol.interfaces.HeaterDetailCallbacks;
import it.prilabex.remotecontrol.interfaces.MacHolder;
import it.prilabex.remotecontrol.interfaces.NoHeaterInAccountCallbacks;
import it.prilabex.remotecontrol.interfaces.ProgramTableCallbacks;
import it.prilabex.remotecontrol.mvp.components.presenter.MvpView;
import it.prilabex.remotecontrol.mvp.components.presenter.PresenterManager;
import it.prilabex.remotecontrol.mvp.entities.entities.Heater;
import it.prilabex.remotecontrol.mvp.usecases.alarmread.AlarmReadMVP;
import it.prilabex.remotecontrol.mvp.usecases.heaterlist.HeaterListMVP;
import it.prilabex.remotecontrol.mvp.usecases.lastseenheater.LastSeenHeaterMVP;
import it.prilabex.remotecontrol.widgets.RevealingDialog;

import java.util.List;

/**
 * The launcher. Its drawer lists the last account's heaters and an entry to add one; the content
 * is the chosen heater, its program table over it, or the no-heater screen. With no account it
 * asks the AccountManager for one, which opens the login screen.
 */
public class MainActivity extends BaseActivity implements DialogHolder, DrawerToggleServer,
        HeaterDetailCallbacks, ProgramTableCallbacks, NoHeaterInAccountCallbacks {

    private static final String EXTRA_ALARM_MAC = "EXTRA_ALARM_MAC";
    private static final int NAV_ADD_HEATER = -1;
    /**
     * How long an empty list of heaters waits before the no-heater screen shows: a fetch replaces
     * the stored heaters with a delete, then an insert, and the list in between is empty.
     */
    private static final long EMPTY_LIST_DELAY_MS = 1000;

    /**
     * Opens the heater of the alarm and marks the alarm read. The MAC is also the intent's data,
     * so the notifications of two heaters do not share one PendingIntent.
     */
    public static Intent showAlarm(Context context, String mac) {
        return new Intent(context, MainActivity.class)
                .setData(Uri.fromParts("heater", mac, null))
                .putExtra(EXTRA_ALARM_MAC, mac);
    }

    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawer;
    @BindView(R.id.revealing_dialog)
    RevealingDialog mRevealingDialog;

    private ActionBarDrawerToggle mDrawerToggle;

    private PresenterManager<HeaterListMVP.Presenter> heaterListPresenterManager;
    private PresenterManager<LastSeenHeaterMVP.Presenter> lastSeenPresenterManager;
    private PresenterManager<AlarmReadMVP.Presenter> alarmReadPresenterManager;

    private final MvpView<List<Heater>> iHeaterListView = new MvpView<>(this::onHeatersLoaded);
    private final MvpView<String> iLastSeenView = new MvpView<>(this::onLastSeenHeater);
    private final Runnable mShowChosenHeater = this::showChosenHeater;

    private List<Heater> mHeaters;
    private String mLastSeenMac;
    /**
     * The first heater is on screen only because the last seen one was not known yet.
     */
    private boolean mShownByDefault;
    private String mRequestedMac;
    private boolean mAskedForAccount;
    private boolean mFetched;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        navigationView.setNavigationItemSelectedListener(this::onNavigationItemSelected);

        heaterListPresenterManager = new PresenterManager<>(this, new HeaterListMVP.Factory(), null).bindTo(this);
        lastSeenPresenterManager = new PresenterManager<>(this, new LastSeenHeaterMVP.Factory(),
                LastSeenHeaterMVP.Presenter::onHeaterRequested).bindTo(this);
        alarmReadPresenterManager = new PresenterManager<>(this, new AlarmReadMVP.Factory(), null).bindTo(this);
        onAlarmIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        onAlarmIntent(intent);
    }

    private void onAlarmIntent(Intent intent) {
        String mac = intent.getStringExtra(EXTRA_ALARM_MAC);
        if (mac != null) {
            mRequestedMac = mac;
            alarmReadPresenterManager.get().onAlarmRead(mac);
            if (mHeaters != null) {
                showChosenHeater();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the login screen without an account: there is nothing to show.
        if (AccountManager.get(this).getAccountsByType(getString(R.string.authenticator_account_type)).length == 0) {
            if (mAskedForAccount) {
                finish();
            } else {
                mAskedForAccount = true;
                String accountType = getString(R.string.authenticator_account_type);
                AccountManager.get(this).addAccount(accountType, accountType, null, null, this, null, null);
            }
            return;
        }
        if (!mFetched) {
            mFetched = true;
            // Searched only now that the account is known: a search started before the log-in
            // would go on listing the heaters of no account.
            heaterListPresenterManager.get().onSearchRequested();
            heaterListPresenterManager.get().onFetchRequested();
        }
        lastSeenPresenterManager.get().addView(iLastSeenView);
        heaterListPresenterManager.get().addView(iHeaterListView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mDrawer.removeCallbacks(mShowChosenHeater);
        heaterListPresenterManager.get().removeView(iHeaterListView);
        lastSeenPresenterManager.get().removeView(iLastSeenView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == NewHeaterActivity.NEW_HEATER_REQUEST_CODE && resultCode == RESULT_OK) {
            heaterListPresenterManager.get().onFetchRequested();
        }
    }

    private void onLastSeenHeater(String mac) {
        mLastSeenMac = mac;
        // Until the last seen heater is known, the first one stands in for it.
        if (mShownByDefault && indexOf(mac) >= 0) {
            mShownByDefault = false;
            showHeater(mac);
        }
    }

    private void onHeatersLoaded(List<Heater> heaters) {
        mHeaters = heaters;
        Menu menu = navigationView.getMenu();
        menu.clear();
        for (int i = 0; i < heaters.size(); i++) {
            menu.add(Menu.NONE, i, i, heaters.get(i).getShortName()).setCheckable(true);
        }
        menu.add(Menu.NONE, NAV_ADD_HEATER, heaters.size(), R.string.nav_add_heater);
        mDrawer.removeCallbacks(mShowChosenHeater);
        if (heaters.isEmpty()) {
            mDrawer.postDelayed(mShowChosenHeater, EMPTY_LIST_DELAY_MS);
        } else {
            showChosenHeater();
        }
    }

    /**
     * The heater of an alarm first; else the one on screen stays while it is listed; else the last
     * seen one, then the first, then the no-heater screen.
     */
    private void showChosenHeater() {
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.main_container);
        if (indexOf(mRequestedMac) >= 0) {
            mShownByDefault = false;
            showHeater(mRequestedMac);
            mRequestedMac = null;
        } else if (shown instanceof MacHolder && indexOf(((MacHolder) shown).getMac()) >= 0) {
            navigationView.setCheckedItem(indexOf(((MacHolder) shown).getMac()));
        } else if (indexOf(mLastSeenMac) >= 0) {
            mShownByDefault = false;
            showHeater(mLastSeenMac);
        } else {
            showHeater(mHeaters.isEmpty() ? "" : mHeaters.get(0).getMac());
            mShownByDefault = !mHeaters.isEmpty();
        }
    }

    private int indexOf(String mac) {
        for (int i = 0; mac != null && i < mHeaters.size(); i++) {
            if (mac.equals(mHeaters.get(i).getMac())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Nothing changes while this heater, or its program table, is on screen; "" is no heater. The
     * screen is replaced at once, so that the next choice sees it.
     */
    private void showHeater(String mac) {
        int index = indexOf(mac);
        if (index >= 0) {
            navigationView.setCheckedItem(index);
        }
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.main_container);
        if (mac.isEmpty() ? shown instanceof NoHeaterInAccountFragment
                : shown instanceof MacHolder && mac.equals(((MacHolder) shown).getMac())) {
            return;
        }
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, mac.isEmpty()
                        ? new NoHeaterInAccountFragment()
                        : HeaterDetailFragment.showHeater(mac))
                .commitNow();
    }

    private boolean onNavigationItemSelected(MenuItem item) {
        mDrawer.closeDrawers();
        if (item.getItemId() == NAV_ADD_HEATER) {
            NewHeaterActivity.show(this);
        } else {
            mShownByDefault = false;
            showHeater(mHeaters.get(item.getItemId()).getMac());
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        if (mRevealingDialog.getVisibility() == View.VISIBLE) {
            mRevealingDialog.dismiss();
        } else if (mDrawer.isDrawerOpen(GravityCompat.START)) {
            mDrawer.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public RevealingDialog getRevealingDialog() {
        return mRevealingDialog;
    }

    @Override
    public void setDrawerToggle(ActionBarDrawerToggle drawerToggle) {
        removeDrawerToggle();
        mDrawerToggle = drawerToggle;
        mDrawer.addDrawerListener(drawerToggle);
    }

    @Override
    public void removeDrawerToggle() {
        if (mDrawerToggle != null) {
            mDrawer.removeDrawerListener(mDrawerToggle);
            mDrawerToggle = null;
        }
    }

    @Override
    public DrawerLayout getDrawer() {
        return mDrawer;
    }

    @Override
    public void onOpenProgramTableClicked(String mac) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, ProgramTableFragment.showProgramTable(mac))
                .addToBackStack(null)
                .commit();
    }

    /**
     * Nothing calls it: the heater's screen renames the heater itself.
     */
    @Override
    public void onEditHeaterClicked(String mac) {
    }

    @Override
    public void onCloseProgramTableClicked() {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onNewHeaterRequested() {
        NewHeaterActivity.show(this);
    }
}
