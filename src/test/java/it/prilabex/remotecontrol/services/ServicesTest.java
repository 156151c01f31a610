/*
 * Delivers FCM data messages to FCMMessageService, and GcmNetworkManager tasks to the services, as
 * the system would, against TestCloud's server and a fresh database. It then checks what is stored
 * and notified. Each test signs in a new account. push builds a RemoteMessage from alternating
 * keys and values, and storedHeater registers a heater on the server and runs the heater-list
 * fetch so it is stored locally too. Several tests rely on tasks running one at a time: once a
 * task queued later has left the pending state, the earlier one has ended.
 */
package it.prilabex.remotecontrol.services;

import static it.prilabex.remotecontrol.TestCloud.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import it.prilabex.remotecontrol.MainActivity;
import it.prilabex.remotecontrol.R;
import it.prilabex.remotecontrol.TestCloud;
import it.prilabex.remotecontrol.mvp.components.DbUtils;
import it.prilabex.remotecontrol.mvp.components.JobScheduler;
import it.prilabex.remotecontrol.mvp.components.WebApi;
import it.prilabex.remotecontrol.mvp.entities.entities.Alarm;
import it.prilabex.remotecontrol.mvp.entities.entities.AlarmDescription;
import it.prilabex.remotecontrol.mvp.entities.entities.Heater;
import it.prilabex.remotecontrol.mvp.repository.PrefFCMTokenRepository;
import it.prilabex.remotecontrol.mvp.repository.RequeryAlarmRepository;
import it.prilabex.remotecontrol.mvp.repository.RequeryHeaterRepository;
import it.prilabex.remotecontrol.mvp.repository.RequeryStatusRepository;
import it.prilabex.remotecontrol.mvp.usecases.heaterlist.HeaterListModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import rx.Subscription;

/**
 * Push messages and scheduled tasks, delivered to the services as the system would.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    /**
     * Product code every heater here is registered with.
     */
    private static final String IDRO = "LAM_IDRO3_INT32_OUT_PUL_4800";
    /**
     * Timestamp sent as LastUpdateDate in every pushed status entry.
     */
    private static final String LATER = "2099-01-01T00:00:00Z";

    private Context context;
    private String email;
    private String token;

    /**
     * Each test gets a clean database and its own signed-in account, whose token the direct server
     * calls need.
     */
    @Before
    public void setUp() throws Exception {
        TestCloud.server();
        TestCloud.freshDatabase();
        context = RuntimeEnvironment.getApplication();
        email = TestCloud.newEmail();
        token = TestCloud.signIn(context, email, "secret");
    }

    private static void push(String... keysAndValues) {
        Map<String, String> data = new HashMap<>();
        // Arguments are read in pairs, key then value.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        // A new service instance is set up for each message, and onMessageReceived is called on it
        // directly.
        Robolectric.setupService(FCMMessageService.class)
                .onMessageReceived(new RemoteMessage.Builder("to").setData(data).build());
    }

    /**
     * A heater registered on the stand-in and stored on the device.
     */
    private String storedHeater(String name) {
        String mac = TestCloud.registerHeater(token, name, IDRO);
        // Awaiting the fetch means the heater is stored on the device before its MAC is returned.
        await(new HeaterListModel(context).fetch());
        return mac;
    }

    private static String alarm(String mac, String code, String date, String description) {
        // A one-element JSON array with the MAC, alarm code, creation date and a single
        // description in English, the shape an alarm push carries.
        return "[{\"Mac\":\"" + mac + "\",\"Alarm\":\"" + code + "\",\"CreationDate\":\"" + date
                + "\",\"Descrizioni\":[{\"Descrizione\":\"" + description + "\",\"Lingua\":\"en\"}]}]";
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private Notification awaitNotification(String text) {
        // Checks every posted notification for one whose text matches. Between rounds,
        // TestCloud.idleUntil is given a deadline 30 seconds ahead.
        long deadline = System.currentTimeMillis() + 30000;
        while (true) {
            for (Notification shown : notifications().getAllNotifications()) {
                if (text.equals(shown.extras.getString(Notification.EXTRA_TEXT))) {
                    return shown;
                }
            }
            TestCloud.idleUntil(deadline);
        }
    }

    @Test
    public void pushedStatesAreStoredAndTheOthersFetched() {
        String kitchen = storedHeater("Kitchen");
        String hall = storedHeater("Hall");
        // The hall heater's alarm exists only on the server, and its pushed entry has no
        // HeaterState. The alarm can reach the device only through a fetch of that heater's state.
        TestCloud.server().raiseAlarm(hall, "E05");

        push("Action", "AggiornaStatoStufa", "HeatersState", "[{\"HeaterMac\":\"" + kitchen
                + "\",\"HeaterState\":{\"PotenzaStufaImpostata\":5},\"LastUpdateDate\":\"" + LATER + "\"},"
                + "{\"HeaterMac\":\"" + hall + "\",\"LastUpdateDate\":\"" + LATER + "\"}]");

        RequeryStatusRepository states = new RequeryStatusRepository(context);
        // The kitchen state comes from the message itself, target power 5. The filter lets through
        // only a matching state, so await returns once one is stored.
        await(states.retrieve(kitchen).filter(status -> status.getTargetPower() == 5));
        await(states.retrieve(hall).filter(status -> "E05".equals(status.getAlarm())));
    }

    @Test
    public void aHeaterListUpdateRefreshesThatAccountsHeaters() {
        TestCloud.registerHeater(token, "Kitchen", IDRO);

        // The heater is registered only on the server, so the push must make the service fetch and
        // store this account's list.
        push("Action", "AggiornaElencoStufe", "username", email);

        List<Heater> stored = await(new RequeryHeaterRepository(context).retrieveList(email).filter(l -> !l.isEmpty()));
        assertEquals("Kitchen", stored.get(0).getShortName());
    }

    @Test
    public void anAlarmIsStoredAndNotifiedEachTimeUntilAnInactiveOneRemovesIt() {
        String mac = storedHeater("Kitchen");
        RequeryAlarmRepository alarms = new RequeryAlarmRepository(context);

        push("Action", "AggiornaAllarmi", "HeaterAlarm", alarm(mac, "E01", "2024-05-01T10:00:00Z", "Out of pellet"));
        Notification shown = awaitNotification("Out of pellet");
        // The notification opens the intent MainActivity.showAlarm builds for this MAC.
        // filterEquals compares action, data, type, component and categories, but not extras.
        assertTrue(MainActivity.showAlarm(context, mac).filterEquals(shadowOf(shown.contentIntent).getSavedIntent()));
        assertEquals("E01", await(alarms.retrieveOrNull(mac)).getAlarmCode());

        // A second alarm for the same heater is notified again with its own text.
        push("Action", "AggiornaAllarmi", "HeaterAlarm", alarm(mac, "E02", "2024-05-01T11:00:00Z", "Probe fault"));
        awaitNotification("Probe fault");

        // Code 00 removes the stored alarm, and no notification is left showing.
        push("Action", "AggiornaAllarmi", "HeaterAlarm", alarm(mac, "00", "2024-05-01T12:00:00Z", "NO ALLARME"));
        assertNull(await(alarms.retrieveOrNull(mac)));
        assertEquals(0, notifications().size());
    }

    @Test
    public void aCancelledAlarmHidesItsNotification() {
        String mac = storedHeater("Kitchen");
        push("Action", "AggiornaAllarmi", "HeaterAlarm", alarm(mac, "E01", "2024-05-01T10:00:00Z", "Out of pellet"));
        awaitNotification("Out of pellet");

        // The cancel message carries only the MAC. It removes that heater's notification.
        push("Action", "CancellaAllarme", "CancelAlarm", mac);

        assertEquals(0, notifications().size());
    }

    /**
     * The alarm is read live, its descriptions by a query of their own: once two alarms have come,
     * a change of the descriptions alone is read once, not once for each alarm read before.
     */
    @Test
    public void aChangeOfAnAlarmsDescriptionsIsReadOnce() {
        String mac = storedHeater("Kitchen");
        List<Alarm> read = new CopyOnWriteArrayList<>();
        // A live subscription on this heater's alarm. Emissions may come from other threads, so a
        // copy-on-write list collects them.
        Subscription live = new RequeryAlarmRepository(context).retrieve(mac).subscribe(read::add);
        push("Action", "AggiornaAllarmi", "HeaterAlarm", alarm(mac, "E01", "2024-05-01T10:00:00Z", "Out of pellet"));
        awaitNotification("Out of pellet");
        push("Action", "AggiornaAllarmi", "HeaterAlarm", alarm(mac, "E02", "2024-05-01T11:00:00Z", "Probe fault"));
        awaitNotification("Probe fault");
        // Idling lets pending emissions arrive, so before counts every read caused by the two
        // alarms.
        TestCloud.idle(20);
        int before = read.size();

        // Deletes only the descriptions whose ALARM_ID equals the MAC, leaving the alarm row
        // unchanged. value() makes the delete run.
        DbUtils.getDB(context).delete(AlarmDescription.class).where(AlarmDescription.ALARM_ID.eq(mac)).get().value();
        TestCloud.idle(20);
        live.unsubscribe();

        // Exactly one more read, and it carries no descriptions.
        assertEquals(before + 1, read.size());
        assertTrue(read.get(before).getDescriptions().isEmpty());
    }

    /**
     * Nothing: no task fetches the account's heaters, and nothing is notified. Tasks run one at a
     * time, so one the message had scheduled would have ended before a heater-list update queued
     * after it, for an account the device does not know.
     */
    @Test
    public void aMessageWithoutActionSchedulesAndNotifiesNothing() {
        TestCloud.registerHeater(token, "Kitchen", IDRO);

        // A message with a username but no Action field.
        push("username", email);
        // An update for an account the device lacks, queued after anything the first message could
        // have scheduled.
        push("Action", "AggiornaElencoStufe", "username", "nobody@example.com");

        GcmNetworkManager gcm = GcmNetworkManager.getInstance(context);
        // The task tag is heaters-update followed by the username.
        TestCloud.waitFor(() -> !gcm.isPending("heaters-updatenobody@example.com"));
        // The account's heater is registered on the server but never fetched, so its stored list
        // stays empty.
        assertTrue(await(new RequeryHeaterRepository(context).retrieveList(email)).isEmpty());
        assertEquals(0, notifications().size());
    }

    @Test
    public void aNewTokenIsStoredAndTheAccountLogsInAgain() {
        // Called directly, as the system does when the FCM token changes.
        Robolectric.setupService(FCMTokenService.class).onTokenRefresh();

        // The current FirebaseInstanceId token ends up in the preference repository.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), await(new PrefFCMTokenRepository(context).retrieve()));
        AccountManager accountManager = AccountManager.get(context);
        Account account = new Account(email, context.getString(R.string.authenticator_account_type));
        // The account then signs in again in the background. The wait lasts until the cached auth
        // token differs from the one setUp got.
        TestCloud.waitFor(() -> !token.equals(accountManager.peekAuthToken(account, account.type)));
        String newToken = accountManager.peekAuthToken(account, account.type);
        // The server accepts the new token on the heater-list call.
        assertTrue(await(WebApi.get().getService().getHeaters(newToken)).isSuccessful());
    }

    /**
     * The unrecoverable failure: a status update for a heater the server no longer knows ends,
     * unretried.
     */
    @Test
    public void aStatusUpdateForAHeaterTheServerDoesNotKnowFailsWithoutReschedule() {
        String mac = storedHeater("Kitchen");
        // Unregistered on the server but still stored on the device.
        await(WebApi.get().getService().postUnregisterHeater(token, mac));

        JobScheduler.scheduleStatusUpdate(context, Collections.singletonList(mac));

        GcmNetworkManager gcm = GcmNetworkManager.getInstance(context);
        TestCloud.waitFor(() -> !gcm.isPending("status-update"));
        // After the task has left the pending state, the stored status still has -1 as its server
        // id.
        assertEquals(-1L, await(new RequeryStatusRepository(context).retrieve(mac)).getServerId());
    }

    /**
     * The stand-in answers 503 for an unreachable heater's state: the push's fetch fails and
     * schedules the status update, whose run answers RESULT_RESCHEDULE; once the heater answers
     * again, the network manager's own re-run stores its new state.
     */
    @Test
    public void aStatusUpdateTheServerCannotAnswerNowIsRunAgainUntilTheNewStateIsStored() {
        String mac = storedHeater("Kitchen");
        // From here the server answers 503 for this heater's state.
        TestCloud.server().setReachable(mac, false);

        push("Action", "AggiornaStatoStufa", "HeatersState", "[{\"HeaterMac\":\"" + mac
                + "\",\"LastUpdateDate\":\"" + LATER + "\"}]");
        GcmNetworkManager gcm = GcmNetworkManager.getInstance(context);
        TestCloud.waitFor(() -> gcm.isPending("status-update"));
        // Tasks run one at a time: once this one has ended, so has the status update's first run.
        push("Action", "AggiornaElencoStufe", "username", email);
        TestCloud.waitFor(() -> !gcm.isPending("heaters-update" + email));
        // Still pending after its first run, so that run asked to be rescheduled.
        assertTrue(gcm.isPending("status-update"));

        TestCloud.server().setReachable(mac, true);
        // Sets target power 5 on the server, so a later successful fetch stores a state the filter
        // below can recognise.
        await(WebApi.get().getService().postAttribute(token, mac, "PotenzaStufaImpostata", 5));

        await(new RequeryStatusRepository(context).retrieve(mac).filter(status -> status.getTargetPower() == 5));
        // Once the new state is stored, the status-update task is no longer pending.
        TestCloud.waitFor(() -> !gcm.isPending("status-update"));
    }
}
