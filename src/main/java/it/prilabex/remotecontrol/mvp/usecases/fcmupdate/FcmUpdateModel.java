/*
 * Turns string-keyed data maps into local database changes for heater statuses and alarms. Status
 * data arrives as a JSON list. Each entry is compared with the stored heater's last-edit time;
 * newer states are saved, and newer entries without a state have their mac fetched through
 * StatusRefreshModel. Macs whose fetch fails go to JobScheduler for later. Alarm data arrives as a
 * JSON list under another key: active alarms are upserted and notified when they differ from the
 * stored one, and inactive ones are deleted with their notification hidden.
 */
package it.prilabex.remotecontrol.mvp.usecases.fcmupdate;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import it.prilabex.remotecontrol.interfaces.IAlarmRepository;
import it.prilabex.remotecontrol.interfaces.IHeaterRepository;
import it.prilabex.remotecontrol.interfaces.IStatusRepository;
import it.prilabex.remotecontrol.mvp.components.ErrorHandler;
import it.prilabex.remotecontrol.mvp.components.JobScheduler;
import it.prilabex.remotecontrol.mvp.entities.entities.Alarm;
import it.prilabex.remotecontrol.mvp.entities.entities.HeaterStateUpdate;
import it.prilabex.remotecontrol.mvp.entities.entities.Status;
import it.prilabex.remotecontrol.mvp.repository.RequeryAlarmRepository;
import it.prilabex.remotecontrol.mvp.repository.RequeryHeaterRepository;
import it.prilabex.remotecontrol.mvp.repository.RequeryStatusRepository;
import it.prilabex.remotecontrol.mvp.usecases.statusrefresh.StatusRefreshModel;
import it.prilabex.remotecontrol.utils.Logs;
import it.prilabex.remotecontrol.utils.NotificationController;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.Observable;
import rx.Single;

public class FcmUpdateModel implements FcmUpdateMVP.Model {

    /**
     * Keys looked up in the incoming map. Two of them hold JSON lists, and the others hold a
     * single plain value passed on as is.
     */
    private static final String DATA_KEY_HEATERS_STATE = "HeatersState";
    private static final String DATA_KEY_ALARM_ID = "CancelAlarm";
    private static final String DATA_KEY_USERNAME = "username";
    private static final String DATA_KEY_HEATER_ALARMS = "HeaterAlarm";

    private final Context mAppContext;

    private final IStatusRepository statusRepository;
    private final IHeaterRepository heaterRepository;
    private final IAlarmRepository alarmRepository;

    private final StatusRefreshModel statusRefreshModel;

    public FcmUpdateModel(Context context) {

        // Only the application context is kept, so a shorter-lived Context passed in is not held
        // by this model or by the repositories built from it.
        mAppContext = context.getApplicationContext();

        statusRepository = new RequeryStatusRepository(mAppContext);

        heaterRepository = new RequeryHeaterRepository(mAppContext);
        alarmRepository = new RequeryAlarmRepository(mAppContext);

        statusRefreshModel = new StatusRefreshModel(mAppContext);
    }

    @Override
    public Observable<List<String>> onSendToUpdateStatus(Map<String, String> data) {

        // Nothing is parsed until the result is subscribed. A map without the status key gives an
        // empty list, which flows through to a single emitted empty list with nothing scheduled.
        return Observable.just(data)
                .map(bundle -> {
                    if (!bundle.containsKey(DATA_KEY_HEATERS_STATE)) {
                        return new ArrayList<HeaterStateUpdate>();
                    }

                    String json = bundle.get(DATA_KEY_HEATERS_STATE);

                    Gson gson = new Gson();
                    Type updatesType = new TypeToken<List<HeaterStateUpdate>>() {}.getType();
                    return gson.<List<HeaterStateUpdate>>fromJson(json, updatesType);
                })
                .doOnNext(updates -> {
                    for (HeaterStateUpdate update : updates) {
                        Logs.fcm("________Updated STATUS_________");
                        Logs.fcm(update.state != null ? update.state.toString() : "Null status");
                        Logs.fcm(update.updatedAt != null ? update.updatedAt.toString() : "Null update date");
                        Logs.fcm(update.mac != null ? update.mac : "Null mac");
                        Logs.fcm("_______________________________");
                    }
                })
                .flatMap(updates -> Observable.from(updates)
                        .concatMap(this::checkIfStatusUpdateNeededAndUpdate)
                        .toList()
                        .flatMap(this::updateStatusElseScheduleUpdate)
                );
    }


    @Override
    public void onSendToUpdateHeater(Map<String, String> data) {
        // Schedules a heaters update for the value under the username key.
        JobScheduler.scheduleHeatersUpdate(mAppContext, data.get(DATA_KEY_USERNAME));
    }


    @Override
    public void onCancelAlarm(Map<String, String> data) {
        // Hides the notification identified by the value under the CancelAlarm key.
        NotificationController.hideAlarmNotification(mAppContext, data.get(DATA_KEY_ALARM_ID));
    }

    @Override
    public Observable<Alarm> onSendToUpdateAlarm(Map<String, String> data) {

        return Observable.just(data)
                .map((Map<String, String> bundle) -> {

                    // Without the alarm key the list is empty, so the returned stream completes
                    // without emitting any Alarm.
                    if (!bundle.containsKey(DATA_KEY_HEATER_ALARMS)) {
                        return new ArrayList<Alarm>();
                    }

                    String json = bundle.get(DATA_KEY_HEATER_ALARMS);

                    Gson gson = new Gson();
                    Type alarmsType = new TypeToken<List<Alarm>>() {}.getType();

                    return gson.<List<Alarm>>fromJson(json, alarmsType);
                })
                .doOnNext(alarms -> {
                    for (Alarm alarm : alarms) {
                        Logs.fcm("________Updated ALARM_________");
                        Logs.fcm(alarm.getAlarmCode() != null ? alarm.getAlarmCode() : "Null alarmCode");
                        Logs.fcm(alarm.getReceivedAt() != null ? alarm.getReceivedAt().toString() : "Null update date");
                        Logs.fcm(alarm.getMac() != null ? alarm.getMac() : "Null mac");
                        Logs.fcm("_______________________________");
                    }
                })
                .flatMap(alarms -> Observable.from(alarms)
                        .flatMap(this::checkIfAlarmNeedNotifAndUpdate));
    }


    // Macs whose status could not be fetched right away are scheduled for a later update.
    private Observable<List<String>> updateStatusElseScheduleUpdate(List<String> macs) {

        // The null markers are dropped before any fetch. A successful fetch maps to null and a
        // failure maps to its mac, so after the second filter only the failed macs remain.
        // Example: [A, null, B] where B's fetch fails gives [B].
        return Observable.from(macs)
                .filter(mac -> mac != null)
                .concatMap(mac -> statusRefreshModel.fetch(mac)
                        .toObservable()
                        .<String>map(status -> null)
                        .onErrorResumeNext(throwable -> Observable.just(mac)))
                .filter(mac -> mac != null)
                .toList()
                .doOnNext(failedFetchMacs -> {
                    // Scheduling happens only when some fetch failed. The failed macs are still
                    // emitted, so a subscriber sees which ones were deferred.
                    if (!failedFetchMacs.isEmpty()) {
                        JobScheduler.scheduleStatusUpdate(mAppContext, failedFetchMacs);
                    }
                });
    }

    // Emits the mac when the status still has to be fetched, null otherwise.
    private Observable<String> checkIfStatusUpdateNeededAndUpdate(HeaterStateUpdate data) {

        Logs.fcm("Checking if " + data.mac + " needs an update");

        // Only the first emission of the heater query is used. A null heater is filtered out, so
        // an update for a mac with no stored heater produces nothing.
        return heaterRepository.retrieve(data.mac)
                .first()
                .filter(h -> h != null)
                .flatMap(h -> {

                    // This format is used only for the two log lines below.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());

                    Logs.fcm("STATUS UPDATE: Local last update was at " + format.format(h.getLastEdited()));
                    Logs.fcm("STATUS UPDATE: Updated was at " + format.format(data.updatedAt));
                    // Only a strictly newer update is applied. Example: local 10:00 and update
                    // 10:00 compare equal, so nothing is saved and null is emitted.
                    if (h.getLastEdited().getTime() < data.updatedAt.getTime()) {

                        if (data.state != null) {
                            Logs.fcm("Updating status for " + data.mac);
                            // The mac and the update time are copied onto the state so that the
                            // saved row carries the heater it belongs to and the time of the
                            // update.
                            data.state.setMac(data.mac);
                            data.state.setLastEdited(data.updatedAt);
                            // A saved state maps to null, marking it as handled so no fetch is
                            // requested for it.
                            return saveStatus(data.state).toObservable().map(newStatus -> null);
                        } else {
                            Logs.fcm("Status for " + data.mac + " needs an update");
                            // The update is newer but carries no state, so the mac is emitted to
                            // have its status fetched.
                            return Observable.just(data.mac);
                        }
                    } else {
                        Logs.fcm("NOT updating status for " + data.mac);
                    }

                    return Observable.<String>just(null);
                });
    }

    private Single<Status> saveStatus(Status status) {
        // deleteOnStatusUpdate runs only after the upsert succeeds and receives the saved Status.
        return statusRepository.upsert(status).doOnSuccess(alarmRepository::deleteOnStatusUpdate);
    }

    private Observable<Alarm> checkIfAlarmNeedNotifAndUpdate(Alarm alarm) {

        if (Alarm.isActive(alarm)) {

            // Each stored value (or null) is compared with the incoming alarm before it is
            // overwritten. The notification is shown only when none is stored or it differs, and
            // the upsert happens in either case.
            return alarmRepository.retrieveOrNull(alarm.getMac())
                    .doOnNext(a -> {
                        if (a == null || !a.equals(alarm)) {
                            showAlarmNotification(alarm);
                        }
                    })
                    .flatMap(a -> alarmRepository.upsert(alarm).toObservable());
        } else {
            // For an inactive alarm, the stored one is deleted and its notification hidden. The
            // emitted value is mapped to null, so subscribers of onSendToUpdateAlarm can receive
            // null.
            return alarmRepository.delete(alarm.getMac()).toObservable()
                    .doOnNext(n -> NotificationController.hideAlarmNotification(mAppContext, alarm.getMac()))
                    .map(i -> null);
        }
    }

    private void showAlarmNotification(Alarm alarm) {

        // Subscribes on its own and does not feed the caller's stream. It waits for the first
        // non-null heater, whose data the notification needs, and routes errors to ErrorHandler.
        heaterRepository.retrieve(alarm.getMac())
                .first(h -> h != null)
                .map(h -> {
                    NotificationController.showAlarmNotification(mAppContext, alarm, h);
                    return h;
                })
                .subscribe(h -> {}, ErrorHandler::analyzeError);
    }

    @Override
    public void onDestroy() {
        // Releases the three repositories.
        heaterRepository.onDestroy();
        alarmRepository.onDestroy();
        statusRepository.onDestroy();
    }
}
