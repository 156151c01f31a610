/*
 * Drives the weekly program table screen, opened from a heater's toolbar, against the local test
 * cloud. Each test gets a fresh account with one idro-family heater, opens the table through
 * openTable, and then edits, pulls or closes it. Edits go through the real pickers and slider
 * dialogs, and results are checked on the cloud through cloudTable or in the shown text. Because
 * Robolectric neither lays out touch animations nor shows picker fragments on its own, the helpers
 * idle the main looper and invoke the framework callbacks directly.
 */
package it.prilabex.remotecontrol.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import it.prilabex.remotecontrol.AuthenticatingAccountManager;
import it.prilabex.remotecontrol.MainActivity;
import it.prilabex.remotecontrol.R;
import it.prilabex.remotecontrol.TestCloud;
import it.prilabex.remotecontrol.exceptions.HeaterCommunicationError;
import it.prilabex.remotecontrol.mvp.components.WebApi;
import it.prilabex.remotecontrol.mvp.entities.entities.Program;
import it.prilabex.remotecontrol.mvp.entities.entities.ProgramTable;

import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AuthenticatingAccountManager.class)
public class ProgramTableFragmentTest {
    private String token;
    private String mac;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestCloud.server();
        TestCloud.freshDatabase();
        token = TestCloud.signIn(RuntimeEnvironment.getApplication(), TestCloud.newEmail(), "secret");
        // The heater is registered before the activity starts, so the activity opens it when the
        // table is built.
        mac = TestCloud.registerHeater(token, "Kitchen", "LAM_IDRO3_INT32_OUT_PUL_4800");
    }

    /**
     * The heater's screen, then its "weekly program" action once the heater is loaded.
     */
    private void openTable() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The program action appears only once the heater is loaded. The check also copes with the
        // toolbar not existing yet.
        TestCloud.waitFor(() -> {
            Toolbar toolbar = activity.findViewById(R.id.heater_toolbar);
            MenuItem open = toolbar == null ? null : toolbar.getMenu().findItem(R.id.action_open_program_table);
            return open != null && open.isVisible();
        });
        ((Toolbar) activity.findViewById(R.id.heater_toolbar)).getMenu().performIdentifierAction(R.id.action_open_program_table, 0);
        // The table is ready once its temperature view exists.
        TestCloud.waitFor(() -> activity.findViewById(R.id.program_temp) != null);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idles the main looper so work posted by the click, such as showing a dialog, finishes
        // before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the row's time picker and sets a time on it as a drag of its hands would, then OK.
     */
    private void pickTime(int id, String tag, int hour, int minute) {
        click(id);
        // The picker is a platform fragment, so it is found through getFragmentManager under the
        // tag the screen gives it.
        TimePickerDialog picker = (TimePickerDialog) activity.getFragmentManager().findFragmentByTag(tag);
        ((RadialPickerLayout) picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_time_picker))
                .setTime(new Timepoint(hour, minute));
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private ProgramTable cloudTable() {
        // The table as the cloud stores it, to check saved values or to change them behind the
        // screen.
        return TestCloud.await(WebApi.get().getService().getProgramTable(token, mac)).body().data();
    }

    @Test
    public void editedHoursDaysAndTemperatureAreSavedOnTheCloud() {
        openTable();
        pickTime(R.id.program_start_hour, "start_time_picker", 7, 35);
        pickTime(R.id.program_end_hour, "end_time_picker", 21, 0);
        click(R.id.program_toggle);
        click(R.id.program_day_0);
        click(R.id.program_day_6);
        // One step up on the temperature slider yields the 21° checked below.
        raiseTemperature();
        // The picked 7:35 shows as 07:30. The cloud stores times in ten-minute steps: 7:35 becomes
        // step 45, shown as 07:30, and 21:00 becomes 126.
        assertEquals("07:30", text(R.id.program_start_hour));
        assertEquals("21°", text(R.id.program_temp));

        click(R.id.program_table_add_program);

        // The toast confirms the post, and only then is the cloud read back.
        TestCloud.waitFor(() -> activity.getString(R.string.program_table_posted).equals(ShadowToast.getTextOfLatestToast()));
        Program saved = cloudTable().program(1);
        assertEquals(45, saved.getStartHour());
        assertEquals(126, saved.getEndHour());
        assertEquals(21, saved.getTemp());
        // Days 0 and 6 were clicked and day 1 was not.
        assertTrue(saved.isDay0() && saved.isDay6() && !saved.isDay1());
    }

    @Test
    public void theTableSwitchPostsTheWeeklyProgramEnabled() {
        openTable();
        ((Toolbar) activity.findViewById(R.id.program_table_toolbar)).getMenu().findItem(R.id.action_switch)
                .getActionView().findViewById(R.id.action_switch_control).performClick();
        click(R.id.program_table_add_program);

        // The switch changes nothing on the cloud until the table is posted.
        TestCloud.waitFor(() -> cloudTable().isIsWeeklyEnabled());
    }

    @Test
    public void aTemperatureOutsideTheHeatersRangeShowsItsLimit() {
        ProgramTable table = cloudTable();
        // A temperature of 3, below the heater's range, is stored before the screen opens. The
        // screen then shows the range's lower limit, 7.
        table.program(1).setTemp(3);
        TestCloud.await(WebApi.get().getService().postProgramTable(token, mac, table));
        openTable();

        TestCloud.waitFor(() -> text(R.id.program_temp).equals("7°"));
    }

    /**
     * A pull on the list, with the end of the spinner's animation, which starts the refresh.
     */
    private SwipeRefreshLayout pull() throws Exception {
        View list = activity.findViewById(R.id.program_table_list);
        // Every event shares one timestamp. At x 100 the touch goes down at y 10 and is dragged to
        // y 600, a long downward pull.
        long t = SystemClock.uptimeMillis();
        int[][] moves = {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 40}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}};
        for (int[] move : moves) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, move[0], 100, move[1], 0));
        }
        // Advances the main looper by a second so the queued layout and animation steps run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Robolectric draws nothing, so the end of the spinner's animation, which starts the
        // refresh, is reported here as the framework would while drawing it.
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) ((ViewGroup) list).getChildAt(0);
        for (int i = 0; i < refresh.getChildCount(); i++) {
            if (refresh.getChildAt(i) instanceof ImageView) {
                // onAnimationEnd is a protected method of View, hence the reflection.
                Method end = View.class.getDeclaredMethod("onAnimationEnd");
                end.setAccessible(true);
                end.invoke(refresh.getChildAt(i));
            }
        }
        return refresh;
    }

    private void raiseTemperature() {
        click(R.id.program_temp);
        click(R.id.slider_selector_button_plus);
        click(R.id.dialog_positive_button);
    }

    @Test
    public void pullingTheListReloadsTheTable() throws Exception {
        openTable();
        ProgramTable table = cloudTable();
        // The temperature changes only on the cloud, so only the pull can bring 30° to the screen.
        table.program(1).setTemp(30);
        TestCloud.await(WebApi.get().getService().postProgramTable(token, mac, table));

        SwipeRefreshLayout refresh = pull();

        TestCloud.waitFor(() -> text(R.id.program_temp).equals("30°"));
        // The spinner must have stopped once the reload is shown.
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void aPullThatFailsLeavesTheTableToEdit() throws Exception {
        openTable();
        // A second device takes the heater off the account, so the pull's request is refused.
        TestCloud.await(WebApi.get().getService().postUnregisterHeater(token, mac));
        // The log is cleared so the wait below sees only this pull's errors.
        ShadowLog.clear();
        pull();
        // The refused request shows up as a HeaterCommunicationError logged under the Crashlytics
        // tag.
        TestCloud.waitFor(() -> ShadowLog.getLogsForTag("Crashlytics").stream()
                .anyMatch(log -> log.throwable instanceof HeaterCommunicationError));

        // After the failure the table can still be edited, and one step up shows 21°.
        raiseTemperature();
        TestCloud.waitFor(() -> text(R.id.program_temp).equals("21°"));
    }

    @Test
    public void closeReturnsToTheHeater() {
        openTable();
        Toolbar toolbar = activity.findViewById(R.id.program_table_toolbar);
        // Clicks each ImageButton among the toolbar's children, among them the navigation button
        // that closes the table.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }

        TestCloud.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof HeaterDetailFragment);
    }
}
