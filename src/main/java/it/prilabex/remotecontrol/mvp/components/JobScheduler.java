/*
 * Schedules one-off background jobs through GcmNetworkManager: a status refresh for a set of
 * heater MACs, and a heaters refresh for one user. Both jobs require a connected network, are
 * persisted across reboots and replace a pending job with the same tag. Both methods return
 * without scheduling when there is nothing to do.
 */
package it.prilabex.remotecontrol.mvp.components;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.OneoffTask;
import com.google.android.gms.gcm.Task;

import it.prilabex.remotecontrol.services.HeatersUpdateService;
import it.prilabex.remotecontrol.services.StatusUpdateService;
import it.prilabex.remotecontrol.utils.Logs;

import java.util.ArrayList;
import java.util.List;

public class JobScheduler {
    /**
     * Bundle keys under which the MAC list and the username are stored in the task extras.
     */
    public static final String EXTRA_MAC = "MAC";
    public static final String EXTRA_USERNAME = "USERNAME";

    public static void scheduleStatusUpdate(Context context, List<String> macList) {
        // Null entries are dropped, so [A, null, B] becomes [A, B]; an empty or all-null input
        // schedules nothing.
        ArrayList<String> list = new ArrayList<>();
        for (String optMac : macList) {
            if (optMac != null) list.add(optMac);
        }

        if (list.isEmpty()) {
            Logs.fcm("Not scheduling status-update because no status requires an update");
            return;
        }

        Bundle extra = new Bundle();
        extra.putStringArrayList(EXTRA_MAC, list);

        // With the fixed tag "status-update" and update-current set, a new call replaces any
        // pending status job, so only the latest MAC list is kept, with no merging; the job may
        // run any time from now up to 180 seconds later.
        OneoffTask task = new OneoffTask.Builder()
                .setService(StatusUpdateService.class)
                .setExecutionWindow(0L, 180L)
                .setTag("status-update")
                .setUpdateCurrent(true)
                .setPersisted(true)
                .setRequiredNetwork(Task.NETWORK_STATE_CONNECTED)
                .setExtras(extra)
                .build();

        Logs.fcm("Scheduling status-update: " + task);
        GcmNetworkManager.getInstance(context).schedule(task);
    }

    public static void scheduleHeatersUpdate(Context context, String username) {
        if (username == null) {
            Logs.fcm("Not scheduling heater-update because username is null");
            return;
        }

        Logs.fcm("Scheduling heater-update for " + username);

        Bundle extra = new Bundle();
        extra.putString(EXTRA_USERNAME, username);

        // The tag includes the username, so each user has one pending job, replaced only by a
        // later call for that same user; the job runs within 0 to 30 seconds.
        OneoffTask task = new OneoffTask.Builder()
                .setService(HeatersUpdateService.class)
                .setExecutionWindow(0L, 30L)
                .setTag("heaters-update" + username)
                .setExtras(extra)
                .setUpdateCurrent(true)
                .setPersisted(true)
                .setRequiredNetwork(Task.NETWORK_STATE_CONNECTED)
                .build();
        Logs.fcm("Scheduling heater-update: " + task);
        GcmNetworkManager.getInstance(context).schedule(task);
    }
}
