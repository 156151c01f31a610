/*
 * Checks that the main screen's menu opens the heater info screen, filled with the registered
 * heater's name, MAC and product, and that navigating up finishes it. The account and heater are
 * created on the test cloud before MainActivity starts. Each wait runs the main looper through
 * TestCloud.idleUntil.
 */
package it.prilabex.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import it.prilabex.remotecontrol.fragments.HeaterDetailFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AuthenticatingAccountManager.class)
public class HeaterInfoActivityTest {

    @Before
    public void setUp() throws Exception {
        // Starts the cloud server once for the run and points the app's base URL at it, before
        // anything is registered.
        TestCloud.server();
        TestCloud.freshDatabase();
    }

    private static String text(HeaterInfoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theMenuOpensTheHeatersInfoWithItsProductAndUpGoesBack() {
        Context context = RuntimeEnvironment.getApplication();
        String token = TestCloud.signIn(context, TestCloud.newEmail(), "secret");
        String mac = TestCloud.registerHeater(token, "Hall", "PRILABEX_ARIA_I050_8SEC");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One deadline covers both loops below, so together they get at most 30 seconds before
        // idleUntil throws.
        long deadline = System.currentTimeMillis() + 30000;
        // The detail fragment replaces whatever the container shows only after the app has fetched
        // the account's heaters.
        while (!(main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof HeaterDetailFragment)) {
            TestCloud.idleUntil(deadline);
        }

        shadowOf(main).clickMenuItem(R.id.action_open_heater_info);
        Intent started = shadowOf(main).getNextStartedActivity();
        // Built from the intent the menu click started, as the system would launch it.
        HeaterInfoActivity info = Robolectric.buildActivity(HeaterInfoActivity.class, started).setup().get();

        // The product name is filled in only after a fetch, so the loop waits for the name
        // expected for the registered product code.
        while (!text(info, R.id.heater_info_product_name_value).equals("Aria 9")) {
            TestCloud.idleUntil(deadline);
        }
        assertEquals("Hall", text(info, R.id.heater_info_name_value));
        assertEquals(mac, text(info, R.id.heater_info_mac_value));
        assertEquals("PRILABEX_ARIA_I050_8SEC", text(info, R.id.heater_info_product_code_value));
        info.onSupportNavigateUp();
        // Up navigation ends the screen instead of opening a new one.
        assertTrue(info.isFinishing());
    }
}
