// Stand-in for Google Play services' GcmTaskService: the Service that GcmNetworkManager starts to
// run a scheduled task.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Subclasses do the work of a task in onRunTask, which is called on a background thread.
 */
public abstract class GcmTaskService extends Service {

    /**
     * Runs the task and answers GcmNetworkManager.RESULT_SUCCESS, RESULT_RESCHEDULE or RESULT_FAILURE.
     */
    public abstract int onRunTask(TaskParams params);

    /**
     * Nothing binds to this stand-in: GcmNetworkManager calls it directly.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Goes through the service's life once, as the system would: attaches the base context, then
     * onCreate, onRunTask and onDestroy. Each run needs a fresh instance.
     */
    int run(Context base, TaskParams params) {
        attachBaseContext(base);
        onCreate();
        try {
            return onRunTask(params);
        } finally {
            onDestroy();
        }
    }
}
