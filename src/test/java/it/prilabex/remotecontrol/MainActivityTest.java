package it.prilabex.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.Menu;

import it.prilabex.remotecontrol.fragments.NoHeaterInAccountFragment;
import it.prilabex.remotecontrol.interfaces.MacHolder;
import it.prilabex.remotecontrol.mvp.components.WebApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AuthenticatingAccountManager.class)
public class MainActivityTest {
    private Context context;
    private String token;

    @Before
    public void setUp() throws Exception {
        TestCloud.server();
        TestCloud.freshDatabase();
        context = RuntimeEnvironment.getApplication();
    }

    private void signIn() {
        token = TestCloud.signIn(context, TestCloud.newEmail(), "secret");
    }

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

    @Test
    public void theDrawerListsTheAccountsHeatersAndOpensTheChosenOne() {
        signIn();
        String kitchen = TestCloud.registerHeater(token, "Kitchen", "LAM_IDRO3_INT32_OUT_PUL_4800");
        String hall = TestCloud.registerHeater(token, "Hall", "PRILABEX_ARIA_I050_8SEC");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        awaitScreen(activity, MacHolder.class, kitchen);

        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        assertEquals("Kitchen", menu.getItem(0).getTitle().toString());
        assertEquals("Hall", menu.getItem(1).getTitle().toString());
        assertEquals(activity.getString(R.string.nav_add_heater), menu.getItem(2).getTitle().toString());

        menu.performIdentifierAction(menu.getItem(1).getItemId(), 0);
        awaitScreen(activity, MacHolder.class, hall);
    }

    @Test
    public void anAccountWithoutHeatersShowsTheNoHeaterScreen() {
        signIn();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        awaitScreen(activity, NoHeaterInAccountFragment.class, null);
    }

    @Test
    public void theAlarmNotificationOpensItsHeaterAndMarksTheAlarmRead() {
        signIn();
        TestCloud.registerHeater(token, "Kitchen", "LAM_IDRO3_INT32_OUT_PUL_4800");
        String hall = TestCloud.registerHeater(token, "Hall", "PRILABEX_ARIA_I050_8SEC");
        assertTrue(TestCloud.server().raiseAlarm(hall, "E01"));

        Intent intent = MainActivity.showAlarm(context, hall);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        awaitScreen(activity, MacHolder.class, hall);
        TestCloud.waitFor(() -> "00".equals(TestCloud.await(WebApi.get().getService().getHeaterAlarm(token, hall)).body().data().getAlarmCode()));
    }

    @Test
    public void withoutAnAccountTheLoginScreenOpens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
    }
}
