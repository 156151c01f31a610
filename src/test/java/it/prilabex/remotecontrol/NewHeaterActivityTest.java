/*
 * Drives the new-heater wizard: reaching it from the main screen's drawer, the help action's PDF
 * chooser, typing each text page and picking a product, then checking the heater on the server and
 * in the drawer. A second test registers a MAC already taken and waits for the error. Pages are
 * found by their title text among the pager's children. Each step runs the main looper through
 * TestCloud.idleUntil so page changes and fetches complete. setUp signs in a new account whose
 * token the tests use to register heaters directly.
 */
package it.prilabex.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import it.prilabex.remotecontrol.interfaces.MacHolder;
import it.prilabex.remotecontrol.mvp.components.WebApi;
import it.prilabex.remotecontrol.mvp.entities.entities.Heater;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AuthenticatingAccountManager.class)
public class NewHeaterActivityTest {
    /**
     * Titles of the text pages in the order fillAndSave fills them; values are matched by index,
     * so at most four values can be passed.
     */
    private static final int[] TEXT_PAGES = {R.string.new_heater_title_name, R.string.new_heater_title_mac,
            R.string.new_heater_title_reg_code, R.string.new_heater_title_serial};
    private String token;

    @Before
    public void setUp() throws Exception {
        TestCloud.server();
        TestCloud.freshDatabase();
        token = TestCloud.signIn(RuntimeEnvironment.getApplication(), TestCloud.newEmail(), "secret");
    }

    /**
     * The page whose title reads title, among those the pager holds.
     */
    private static View page(Activity wizard, int title) {
        // Only pages the pager currently holds as children are searched; a title not found among
        // them throws AssertionError.
        ViewGroup pager = wizard.findViewById(R.id.new_heater_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Children without a title view give null and are skipped.
            TextView shown = pager.getChildAt(i).findViewById(R.id.new_heater_page_title);
            if (shown != null && shown.getText().toString().equals(wizard.getString(title))) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("No page " + wizard.getString(title));
    }

    /**
     * Types each value on its page, going on with IME next, then picks Aria 9 and saves.
     */
    private static void fillAndSave(Activity wizard, String... values) {
        long deadline = System.currentTimeMillis() + 30000;
        for (int i = 0; i < values.length; i++) {
            EditText field = page(wizard, TEXT_PAGES[i]).findViewById(R.id.new_heater_page_text_field);
            // The keyboard offers text for the name and the MAC, digits for the codes.
            assertEquals(i < 2 ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_NUMBER, field.getInputType() & InputType.TYPE_MASK_CLASS);
            field.setText(values[i]);
            // The IME next action moves the wizard on to the following page, as the keyboard's key
            // would.
            field.onEditorAction(EditorInfo.IME_ACTION_NEXT);
            TestCloud.idleUntil(deadline);
        }
        Spinner spinner = (Spinner) ((ViewGroup) page(wizard, R.string.new_heater_title_cod_art)
                .findViewById(R.id.new_heater_page_spinner)).getChildAt(0);
        // The product list arrives after a fetch; at least three entries must be there before
        // index 2 can be chosen.
        while (spinner.getCount() < 3) {
            TestCloud.idleUntil(deadline);
        }
        // Index 2 is the product whose name the recap check below expects.
        spinner.setSelection(2);
        TestCloud.idleUntil(deadline);
        // On to the recap, back past the product page and on again: the page built anew keeps Aria 9.
        int next = R.id.new_heater_right_button, back = R.id.new_heater_left_button;
        // Four nexts and three backs, a net move of one page forward, end on the recap.
        for (int button : new int[]{next, back, back, back, next, next, next}) {
            wizard.findViewById(button).performClick();
            TestCloud.idleUntil(deadline);
        }
        assertEquals("Aria 9", ((TextView) wizard.findViewById(R.id.new_heater_recap_cod_art)).getText().toString());
        // On the recap the right button saves the heater.
        wizard.findViewById(R.id.new_heater_right_button).performClick();
    }

    /**
     * The help action offers the guide, a PDF, to the apps that show one.
     */
    private static void openHelp(Activity wizard) throws Exception {
        // A viewer is registered with a filter for http PDF views, so the chooser has an app to
        // offer.
        ComponentName viewer = new ComponentName("org.example.pdf", "org.example.pdf.Viewer");
        ShadowPackageManager packageManager = shadowOf(wizard.getPackageManager());
        packageManager.addActivityIfNotPresent(viewer);
        IntentFilter pdf = new IntentFilter(Intent.ACTION_VIEW);
        pdf.addCategory(Intent.CATEGORY_DEFAULT);
        pdf.addDataScheme("http");
        pdf.addDataType("application/pdf");
        packageManager.addIntentFilterForActivity(viewer, pdf);

        shadowOf(wizard).clickMenuItem(R.id.action_help);

        // The help action starts a chooser wrapping the view intent, not the view intent itself.
        Intent chooser = shadowOf(wizard).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent guide = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", guide.getType());
        assertEquals("/api/Documentation", guide.getData().getPath());
    }

    @Test
    public void aHeaterRegisteredThroughTheWizardJoinsTheDrawerAndTheHeaterOnScreenStays() throws Exception {
        String hall = TestCloud.registerHeater(token, "Hall", "LAM_IDRO3_INT32_OUT_PUL_4800");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Hall is the account's only heater, so its screen shows first.
        awaitScreen(main, hall);
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        // With one heater in the drawer, item 0 is Hall and item 1 the add-heater entry.
        menu.performIdentifierAction(menu.getItem(1).getItemId(), 0);
        Intent started = shadowOf(main).getNextStartedActivity();

        Activity wizard = Robolectric.buildActivity(NewHeaterActivity.class, started).setup().get();
        openHelp(wizard);
        fillAndSave(wizard, "Kitchen", "AA:BB:CC:DD:EE:01", "1234", "5678");
        TestCloud.waitFor(wizard::isFinishing);
        // The heater is fetched back from the server by the MAC typed in; its product code comes
        // from the spinner choice.
        Heater added = TestCloud.await(WebApi.get().getService().getHeater(token, "AA:BB:CC:DD:EE:01")).body().data();
        assertEquals("PRILABEX_ARIA_I050_8SEC", added.getCodiceArticolo());

        // Hands the wizard's result code and intent back to the main screen; the test does this
        // itself because the two activities were built separately.
        shadowOf(main).receiveResult(started, shadowOf(wizard).getResultCode(), shadowOf(wizard).getResultIntent());
        TestCloud.waitFor(() -> menu.size() == 3);
        // After the refresh Hall stays at index 0, Kitchen is at 1 and the add-heater entry moves
        // to 2.
        assertEquals("Kitchen", menu.getItem(1).getTitle().toString());
        // The heater on screen is still Hall, not the one just added.
        awaitScreen(main, hall);
    }

    @Test
    public void aMacAlreadyRegisteredShowsTheErrorAndStays() {
        String hall = TestCloud.registerHeater(token, "Hall", "LAM_IDRO3_INT32_OUT_PUL_4800");
        Activity wizard = Robolectric.buildActivity(NewHeaterActivity.class).setup().get();
        // Hall's MAC is typed in again, so the server refuses the registration.
        fillAndSave(wizard, "Kitchen", hall, "1234", "5678");

        String error = wizard.getString(R.string.error_message_wifi_adapter_already_registered);
        ArrayList<View> shown = new ArrayList<>();
        long deadline = System.currentTimeMillis() + 30000;
        while (shown.isEmpty()) {
            TestCloud.idleUntil(deadline);
            // Collects views whose text contains the error message, ignoring case; the list stays
            // empty until the message appears.
            wizard.getWindow().getDecorView().findViewsWithText(shown, error, View.FIND_VIEWS_WITH_TEXT);
        }
        assertFalse(wizard.isFinishing());
    }

    /**
     * Like MainActivityTest's wait, but a MAC is required and nothing is returned; it throws once
     * 30 seconds have passed.
     */
    private static void awaitScreen(MainActivity activity, String mac) {
        long deadline = System.currentTimeMillis() + 30000;
        while (true) {
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
            if (shown instanceof MacHolder && mac.equals(((MacHolder) shown).getMac())) {
                return;
            }
            TestCloud.idleUntil(deadline);
        }
    }
}
