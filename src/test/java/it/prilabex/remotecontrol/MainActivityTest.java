/*
 * Checks which screen MainActivity shows in its main container for different starts: no account,
 * an account with heaters, a second start after choosing a heater, an account without heaters, and
 * a start from an alarm. Accounts and heaters are created on the test cloud before the activity
 * starts. start() records every fragment created into screens, so awaitOnlyScreen can assert the
 * app went straight to the expected heater without showing another screen first. Every wait runs
 * the main looper with a 30-second deadline.
 */
package it.prilabex.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.widget.EditText;

import it.prilabex.remotecontrol.fragments.NoHeaterInAccountFragment;
import it.prilabex.remotecontrol.interfaces.MacHolder;
import it.prilabex.remotecontrol.mvp.components.WebApi;
import it.prilabex.remotecontrol.mvp.entities.http.request.Credentials;
import it.prilabex.remotecontrol.mvp.usecases.lastseenheater.LastSeenHeaterModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AuthenticatingAccountManager.class)
public class MainActivityTest {
    private static final String IDRO = "LAM_IDRO3_INT32_OUT_PUL_4800";
    private static final String ARIA = "PRILABEX_ARIA_I050_8SEC";

    private Context context;
    /**
     * Token of the account signIn stores; only tests that call signIn set it.
     */
    private String token;
    /**
     * Every screen that the main screen's content has shown, in order.
     */
    private final List<Fragment> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestCloud.server();
        TestCloud.freshDatabase();
        context = RuntimeEnvironment.getApplication();
    }

    private void signIn() {
        token = TestCloud.signIn(context, TestCloud.newEmail(), "secret");
    }

    /**
     * The main screen started by this intent (none: the launcher's), its screens recorded.
     */
    private ActivityController<MainActivity> start(Intent intent) {
        // The lifecycle is split so the callbacks can be registered right after create(), before
        // start, resume and visible run.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).create();
        controller.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentCreated(FragmentManager manager, Fragment fragment, Bundle state) {
                        // Each fragment the activity's manager creates is appended, so screens
                        // keeps the order they were shown in.
                        screens.add(fragment);
                    }
                }, false);
        // Runs the rest of what setup() would, after create and the registration above.
        return controller.start().postCreate(null).resume().visible();
    }

    /**
     * Returns the container's fragment once it has the given type and, when mac is non-null, holds
     * that MAC; a null mac accepts any fragment of the type. When a MAC is given the fragment must
     * also be a MacHolder.
     */
    private static Fragment awaitScreen(MainActivity activity, Class<?> type, String mac) {
        long deadline = System.currentTimeMillis() + 30000;
        while (true) {
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
            if (type.isInstance(shown) && (mac == null || mac.equals(((MacHolder) shown).getMac()))) {
                return shown;
            }
            TestCloud.idleUntil(deadline);
        }
    }

    /**
     * The heater's screen shows, was the only screen shown and is still there two seconds later,
     * once the fetch and the wait of an empty list are over.
     */
    private void awaitOnlyScreen(MainActivity activity, String mac) {
        Fragment shown = awaitScreen(activity, MacHolder.class, mac);
        // 200 steps of 10 ms of looper clock is about two seconds, time for a later fetch or
        // replacement to show up.
        TestCloud.idle(200);
        assertEquals(shown, activity.getSupportFragmentManager().findFragmentById(R.id.main_container));
        // Exactly one recorded fragment means no other screen was created before or after the
        // heater's.
        assertEquals(1, screens.size());
    }

    @Test
    public void withoutAnAccountTheLoginScreenOpensAndTheAccountsHeaterStaysOnceLoggedIn() {
        String email = TestCloud.newEmail();
        WebApi.WebService api = WebApi.get().getService();
        TestCloud.await(api.register(new Credentials(email, "secret", "")));
        // Logged in on the server only, nothing stored on the device, so the app starts without an
        // account; the token only registers the heaters.
        String elsewhere = TestCloud.await(api.login(new Credentials(email, "secret", ""))).body().data();
        String kitchen = TestCloud.registerHeater(elsewhere, "Kitchen", IDRO);
        TestCloud.registerHeater(elsewhere, "Hall", ARIA);
        ActivityController<MainActivity> main = start(null);

        // Without a stored account MainActivity starts LoginActivity.
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        // Paused while the login screen is in front and resumed once it finishes, in the order the
        // system would use.
        main.pause();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started).setup().get();
        ((EditText) login.findViewById(R.id.login_email)).setText(email);
        ((EditText) login.findViewById(R.id.login_password)).setText("secret");
        login.findViewById(R.id.login_button).performClick();
        TestCloud.waitFor(login::isFinishing);
        main.resume();

        // Kitchen was registered first, and its screen is the one expected once logged in.
        awaitOnlyScreen(main.get(), kitchen);
    }

    @Test
    public void theDrawerListsTheAccountsHeatersAndOpensTheChosenOne() {
        signIn();
        String kitchen = TestCloud.registerHeater(token, "Kitchen", IDRO);
        String hall = TestCloud.registerHeater(token, "Hall", ARIA);
        MainActivity activity = start(null).get();
        // Kitchen's screen shows only after the heater list is fetched, so the drawer menu is
        // filled by then.
        awaitScreen(activity, MacHolder.class, kitchen);

        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        // The drawer lists heaters in registration order, followed by the add-heater entry.
        assertEquals("Kitchen", menu.getItem(0).getTitle().toString());
        assertEquals("Hall", menu.getItem(1).getTitle().toString());
        assertEquals(activity.getString(R.string.nav_add_heater), menu.getItem(2).getTitle().toString());

        menu.performIdentifierAction(menu.getItem(1).getItemId(), 0);
        awaitScreen(activity, MacHolder.class, hall);
    }

    @Test
    public void theAppStartedAgainOpensTheLastSeenHeater() {
        signIn();
        TestCloud.registerHeater(token, "Kitchen", IDRO);
        String hall = TestCloud.registerHeater(token, "Hall", ARIA);
        ActivityController<MainActivity> first = start(null);
        Menu menu = ((NavigationView) first.get().findViewById(R.id.nav_view)).getMenu();
        // Two heaters plus the add-heater entry make three items.
        TestCloud.waitFor(() -> menu.size() == 3);
        menu.performIdentifierAction(menu.getItem(1).getItemId(), 0);
        // The filter lets only Hall's MAC through, so await returns only when Hall is stored as
        // the last-seen heater.
        TestCloud.await(new LastSeenHeaterModel(context).retrieve().filter(hall::equals));
        // Ending the first instance and clearing screens makes the second start count only its own
        // fragments.
        first.pause().stop().destroy();
        screens.clear();

        awaitOnlyScreen(start(null).get(), hall);
    }

    @Test
    public void anAccountWithoutHeatersShowsTheNoHeaterScreen() {
        signIn();
        MainActivity activity = start(null).get();

        awaitScreen(activity, NoHeaterInAccountFragment.class, null);
    }

    @Test
    public void theAlarmNotificationOpensItsHeaterWhichStaysAndMarksTheAlarmRead() {
        signIn();
        TestCloud.registerHeater(token, "Kitchen", IDRO);
        String hall = TestCloud.registerHeater(token, "Hall", ARIA);
        // The server must confirm it raised the alarm on Hall's MAC.
        assertTrue(TestCloud.server().raiseAlarm(hall, "E01"));

        // Started from the intent MainActivity.showAlarm builds for Hall, not from the launcher's,
        // so Hall opens although Kitchen was registered first.
        MainActivity activity = start(MainActivity.showAlarm(context, hall)).get();

        awaitOnlyScreen(activity, hall);
        // The alarm is read back from the server until its code is "00", which shows the app
        // marked it read.
        TestCloud.waitFor(() -> "00".equals(TestCloud.await(WebApi.get().getService().getHeaterAlarm(token, hall)).body().data().getAlarmCode()));
    }
}
