/*
 * Drives MainActivity against the local test cloud that TestCloud runs, opening a registered
 * heater's detail screen and checking its header, on/off card, attribute grid, dialogs and drawer.
 * Each test signs a fresh account in, registers heaters through the web API, and often changes the
 * cloud directly behind the screen's back. Replies land asynchronously, so checks wait on the UI
 * or the cloud through TestCloud.waitFor. open must run before the view helpers, since it fills
 * controller and activity. The state helper reads the cloud's copy back, so assertions can compare
 * the screen with the server.
 */
package it.prilabex.remotecontrol.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.SeekBar;
import android.widget.TextView;

import it.prilabex.remotecontrol.AuthenticatingAccountManager;
import it.prilabex.remotecontrol.MainActivity;
import it.prilabex.remotecontrol.R;
import it.prilabex.remotecontrol.TestCloud;
import it.prilabex.remotecontrol.mvp.components.WebApi;
import it.prilabex.remotecontrol.mvp.entities.entities.Heater;
import it.prilabex.remotecontrol.mvp.entities.entities.Status;
import it.prilabex.remotecontrol.utils.RemoteConfig;
import it.prilabex.remotecontrol.widgets.HeaterHeaderLayout;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AuthenticatingAccountManager.class)
public class HeaterDetailFragmentTest {
    /**
     * An air-family article code, which picks which readings the header and grid show.
     */
    private static final String ARIA = "PRILABEX_ARIA_I050_8SEC";

    private Context context;
    private String token;
    /**
     * Set by open and used by tests that pause the activity or reach its menu and dialogs.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Brings the test server up and empties its database, so no account or heater from an
        // earlier test leaks in. The token authorizes the direct API calls the tests make.
        TestCloud.server();
        TestCloud.freshDatabase();
        context = RuntimeEnvironment.getApplication();
        token = TestCloud.signIn(context, TestCloud.newEmail(), "secret");
    }

    /**
     * The main screen, once it shows the heater's screen with the heater's state.
     */
    private View open(String mac) {
        // setup() runs the activity through create, start and resume. The activity then picks a
        // heater itself, and the wait checks that the fragment shows this mac and has inflated its
        // state views.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        TestCloud.waitFor(() -> {
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
            return shown instanceof HeaterDetailFragment && mac.equals(((HeaterDetailFragment) shown).getMac())
                    && shown.getView().findViewById(R.id.on_off_message) != null;
        });
        // The fragment is looked up again after the wait, because the one seen while waiting may
        // have been replaced.
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container).getView();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * The grid's cell whose label is that text.
     */
    private static View cell(View view, String label) {
        // Searches the tree depth first. On the label match it climbs to the RecyclerView's direct
        // child, the cell that takes clicks and holds the value and badge.
        if (view.getId() == R.id.attr_label && label.equals(((TextView) view).getText().toString())) {
            while (!(view.getParent() instanceof RecyclerView)) {
                view = (View) view.getParent();
            }
            return view;
        }
        // A view that is not a group skips the loop and yields null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = cell(((ViewGroup) view).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private Status state(String mac) {
        // Reads the heater's state straight from the cloud, not from the screen.
        return TestCloud.await(WebApi.get().getService().getHeaterStatus(token, mac)).body().data().state;
    }

    private static SwipeRefreshLayout refreshLayout(View root) {
        // The grid container's first child is the swipe layout wrapping the list.
        return (SwipeRefreshLayout) ((ViewGroup) root.findViewById(R.id.heater_status_grid)).getChildAt(0);
    }

    private static void pull(SwipeRefreshLayout refresh) {
        // Calls the swipe layout's stored listener through reflection, doing what a finished pull
        // gesture would, without touch events.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
    }

    /**
     * Presses OK on the latest alert dialog, which the on/off card and the delete action both
     * raise.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void theHeadersCirclesAndTheGridShowTheStateAndAPullRefreshesIt() {
        String mac = TestCloud.registerHeater(token, "Hall", ARIA);
        View root = open(mac);

        assertEquals("Hall", text(root, R.id.heater_header_title));
        assertFalse(text(root, R.id.heater_header_update).isEmpty());
        View ambient = root.findViewById(R.id.heater_header_main_attr);
        // The main header attribute shows the reading and, after an arrow sign, its target.
        assertEquals("19°", text(ambient, R.id.attr_main_value));
        assertEquals("\u279f21°", text(ambient, R.id.attr_target_value));
        assertEquals("35°", text(root.findViewById(R.id.heater_header_second_attr), R.id.attr_main_value));
        assertEquals(context.getString(R.string.on_off_label_off), text(root, R.id.on_off_message));
        assertEquals(context.getString(R.string.heater_no_alarm), text(root, R.id.alarm_message));
        for (int label : new int[]{R.string.label_status_target_main_fan, R.string.label_status_target_right_channel,
                R.string.label_status_target_left_channel}) {
            // The main fan and both channels each start at 3 on a newly registered heater.
            assertEquals("3", text(cell(root, context.getString(label)), R.id.attr_main_value));
        }

        // The target changes only on the cloud, so only the pull can bring 25 to the header.
        TestCloud.await(WebApi.get().getService().postAttribute(token, mac, "TemperaturaAmbienteImpostataInGC", 25));
        pull(refreshLayout(root));
        TestCloud.waitFor(() -> text(ambient, R.id.attr_target_value).equals("\u279f25°"));
    }

    @Test
    public void aStateThatCameBeforeTheHeaterIsShownInTheHeaderOnceTheHeaterIsKnown() {
        String mac = TestCloud.registerHeater(token, "Hall", ARIA);
        HeaterHeaderLayout header = new HeaterHeaderLayout(context);
        // The header gets the state before any heater info. It keeps the state and renders it once
        // the info arrives, since the heater's family decides which readings go where.
        header.onStatusChanged(state(mac));
        header.onInfoChanged(TestCloud.await(WebApi.get().getService().getHeater(token, mac)).body().data());
        assertEquals("19°", text(header.findViewById(R.id.heater_header_main_attr), R.id.attr_main_value));
    }

    /**
     * The interval runs on the test's clock: it passes only when the test moves that clock.
     */
    @Test
    public void theStateIsWatchedWhileTheScreenShowsAgainEachIntervalOfTheRemoteConfig() {
        TestScheduler clock = new TestScheduler();
        // Routes Rx's computation scheduler to the test clock, so interval timers move only
        // through advanceTimeBy. The finally block restores the default for later tests.
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        try {
            String mac = TestCloud.registerHeater(token, "Hall", ARIA);
            open(mac);
            // Opening the screen marks the heater watched on the cloud at once, before the clock
            // moves.
            TestCloud.waitFor(() -> TestCloud.server().isWatched(mac));
            // Cleared on the cloud, so that only the next start shows; the first round ends meanwhile.
            TestCloud.await(WebApi.get().getService().postStopWatching(token, mac));
            TestCloud.idle(20);
            // The interval comes from the remote config, so the test follows whatever value it
            // holds.
            long seconds = RemoteConfig.watchingSendIntervalInSeconds();

            // One second short of the interval nothing is sent again, so the heater stays
            // unwatched. The last second fires the next watch.
            clock.advanceTimeBy(seconds - 1, TimeUnit.SECONDS);
            TestCloud.idle(20);
            assertFalse(TestCloud.server().isWatched(mac));
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            TestCloud.waitFor(() -> TestCloud.server().isWatched(mac));

            // Leaving the screen clears the watch on the cloud.
            controller.pause().stop();
            TestCloud.waitFor(() -> !TestCloud.server().isWatched(mac));
        } finally {
            RxJavaHooks.setOnComputationScheduler(null);
        }
    }

    @Test
    public void theFansMinCurrentAndMaxAreSavedFromTheDialogAndShownInTheirCell() {
        String mac = TestCloud.registerHeater(token, "Hall", ARIA);
        View root = open(mac);
        String label = context.getString(R.string.label_status_target_main_fan);

        // Clicking the cell opens the revealing dialog with the fan's min, current and max: 1, 3
        // and 5.
        cell(root, label).performClick();
        View dialog = activity.findViewById(R.id.revealing_dialog);
        assertEquals("1", text(dialog, R.id.slider_selector_min_text));
        assertEquals("3", text(dialog, R.id.slider_selector_cur_text));
        assertEquals("5", text(dialog, R.id.slider_selector_max_text));
        SeekBar current = dialog.findViewById(R.id.slider_selector_cur_seeker);
        // Moves the current slider as a user would, with fromUser true. Progress 3 ends on the
        // cloud as value 4, one above the progress.
        shadowOf(current).getOnSeekBarChangeListener().onProgressChanged(current, 3, true);
        dialog.findViewById(R.id.dialog_positive_button).performClick();

        // The cell's badge confirms a send for a second.
        TestCloud.waitFor(() -> cell(root, label).findViewById(R.id.attr_confirmation_impression).getVisibility() == View.VISIBLE);
        // Min and max are posted alongside the current value and keep 1 and 5.
        TestCloud.waitFor(() -> state(mac).getTargetMainFan() == 4);
        assertEquals(1, state(mac).getTargetMinMainFan());
        assertEquals(5, state(mac).getTargetMaxMainFan());
        // The three posts run at once and each reply's state is stored as it lands, so a reply
        // from before the new value may land last: pulls fetch the state until the cell shows it,
        // and the test ends with no pull under way. Rows may be bound to other views as the state
        // comes in: the cell is looked up each time.
        SwipeRefreshLayout refresh = refreshLayout(root);
        // The cell is looked up inside the loop each time.
        TestCloud.waitFor(() -> {
            boolean shown = text(cell(root, label), R.id.attr_main_value).equals("4");
            if (!shown && !refresh.isRefreshing()) {
                pull(refresh);
            }
            return shown && !refresh.isRefreshing();
        });
    }

    @Test
    public void aValueThatCannotBeSetShowsTheSnackbarAndNoSelector() {
        String mac = TestCloud.registerHeater(token, "Hall", ARIA);
        View root = open(mac);

        // The second header reading cannot be set, so clicking it shows a snackbar and leaves the
        // dialog hidden.
        root.findViewById(R.id.heater_header_second_attr).performClick();

        TestCloud.waitFor(() -> root.findViewById(android.support.design.R.id.snackbar_text) != null);
        assertEquals(context.getString(R.string.status_attribute_not_settable), text(root, android.support.design.R.id.snackbar_text));
        assertEquals(View.GONE, activity.findViewById(R.id.revealing_dialog).getVisibility());
    }

    @Test
    public void aValueTheCloudRefusesMarksItsCardWithTheErrorBadgeAndTheSnackbarSaysWhy() {
        String mac = TestCloud.registerHeater(token, "Hall", ARIA);
        View root = open(mac);
        // A second device takes the heater off the account.
        TestCloud.await(WebApi.get().getService().postUnregisterHeater(token, mac));

        // The card asks for confirmation first. The post that follows is refused because the
        // heater has left the account.
        root.findViewById(R.id.on_off_card).performClick();
        confirm();

        View badge = root.findViewById(R.id.on_off_confirmation_impression);
        TestCloud.waitFor(() -> badge.getVisibility() == View.VISIBLE);
        // getCreatedFromResId tells which drawable the badge background was built from, here the
        // error square.
        assertEquals(R.drawable.confirmation_impression_square_error, shadowOf(badge.getBackground()).getCreatedFromResId());
        TestCloud.waitFor(() -> root.findViewById(android.support.design.R.id.snackbar_text) != null);
        assertEquals(context.getString(R.string.error_message_heater_not_found), text(root, android.support.design.R.id.snackbar_text));
    }

    @Test
    public void theOnOffCardTurnsTheHeaterOnOnceConfirmed() {
        String mac = TestCloud.registerHeater(token, "Hall", ARIA);
        View root = open(mac);

        root.findViewById(R.id.on_off_card).performClick();
        confirm();

        // Confirming from the off state stores state 1 on the cloud, and the screen labels that
        // state as pellet loading.
        TestCloud.waitFor(() -> state(mac).getState() == 1);
        TestCloud.waitFor(() -> text(root, R.id.on_off_message).equals(context.getString(R.string.on_off_label_pellet_loading)));
    }

    @Test
    public void theTitleRenamesTheHeaterAndHidesTheKeyboard() {
        String mac = TestCloud.registerHeater(token, "Hall", ARIA);
        View root = open(mac);

        root.findViewById(R.id.heater_header_title).performClick();
        TextView name = activity.findViewById(R.id.text_selector_text);
        assertEquals("Hall", name.getText().toString());
        // The keyboard is shown by hand, so the final assertion checks that confirming the rename
        // hides it.
        name.setText("Living room");
        name.requestFocus();
        InputMethodManager keyboard = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(name, 0);
        activity.findViewById(R.id.dialog_positive_button).performClick();

        TestCloud.waitFor(() -> text(root, R.id.heater_header_title).equals("Living room"));
        // The new name reaches both the header title and the cloud's short name.
        assertEquals("Living room", TestCloud.await(WebApi.get().getService().getHeater(token, mac)).body().data().getShortName());
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void aDeletedHeaterLeavesTheAccountAndTheDrawerForTheOtherHeater() {
        String kitchen = TestCloud.registerHeater(token, "Kitchen", ARIA);
        String hall = TestCloud.registerHeater(token, "Hall", ARIA);
        open(kitchen);

        // The delete action, once confirmed, takes Kitchen off the account, and the screen moves
        // on to Hall.
        shadowOf(activity).clickMenuItem(R.id.action_delete_heater);
        confirm();

        TestCloud.waitFor(() -> {
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
            return shown instanceof HeaterDetailFragment && hall.equals(((HeaterDetailFragment) shown).getMac());
        });
        List<Heater> left = TestCloud.await(WebApi.get().getService().getHeaters(token)).body().data();
        assertEquals(1, left.size());
        assertEquals(hall, left.get(0).getMac());
        assertEquals("Hall", ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().getItem(0).getTitle().toString());
        // The drawer lists Hall first and has two items: the remaining heater plus one other
        // entry.
        assertEquals(2, ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().size());
    }
}
