// Stand-in for Google Play services' GcmNetworkManager: schedule(task) runs the task's
// GcmTaskService on a background thread, as the device would once the task's window opens, and
// runs it again after a back-off while it answers RESULT_RESCHEDULE.
// Test hook: isPending(tag), which the real manager lacks, tells whether a task is still pending.
package com.google.android.gms.gcm;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs scheduled tasks one at a time on a single background thread, without waiting for their
 * window or their network. A task stays pending, by tag, until it ends with RESULT_SUCCESS or
 * RESULT_FAILURE. After RESULT_RESCHEDULE it runs again, 1 s later, then after twice the previous
 * delay each time, at most MAX_RERUNS times; a task that still answers RESULT_RESCHEDULE then is
 * given up.
 */
public class GcmNetworkManager {
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_RESCHEDULE = 1;
    public static final int RESULT_FAILURE = 2;

    private static final String TAG = "GcmNetworkManager";
    private static final long FIRST_BACKOFF_MILLIS = 1000;
    private static final int MAX_RERUNS = 5;

    /** Shared by every manager, so that a new application does not leave a thread behind. */
    private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "gcm-task");
        thread.setDaemon(true);
        return thread;
    });

    private static volatile GcmNetworkManager sInstance;

    private final Context mContext;
    /** Pending tasks by tag, guarded by this. */
    private final Map<String, Task> mPending = new LinkedHashMap<>();

    private GcmNetworkManager(Context context) {
        mContext = context;
    }

    /**
     * One manager per application. A new application (a new test under Robolectric) gets a new
     * manager with no pending tasks.
     */
    public static synchronized GcmNetworkManager getInstance(Context context) {
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sInstance == null || sInstance.mContext != application) {
            sInstance = new GcmNetworkManager(application);
        }
        return sInstance;
    }

    /**
     * Makes the task pending and queues its run. A task whose tag is already pending replaces the
     * pending one only if it was built with setUpdateCurrent(true); otherwise it is dropped.
     */
    public void schedule(Task task) {
        synchronized (this) {
            if (mPending.containsKey(task.mTag) && !task.mUpdateCurrent) {
                Log.d(TAG, "Kept the pending task, dropped " + task);
                return;
            }
            mPending.put(task.mTag, task);
        }
        EXECUTOR.execute(() -> run(task, 0));
    }

    /**
     * Test hook: whether a task of this tag is pending (scheduled or rescheduled, not yet ended).
     */
    public synchronized boolean isPending(String tag) {
        return mPending.containsKey(tag);
    }

    /**
     * Runs the task in a new instance of its service, unless another task has replaced it meanwhile
     * or a new application has replaced this manager. An exception counts as RESULT_FAILURE.
     */
    private void run(Task task, int reruns) {
        synchronized (this) {
            if (sInstance != this || mPending.get(task.mTag) != task) {
                return;
            }
        }
        int result;
        try {
            GcmTaskService service = task.mService.getDeclaredConstructor().newInstance();
            result = service.run(mContext, new TaskParams(new Bundle(task.mExtras)));
        } catch (Exception e) {
            Log.e(TAG, "Task " + task.mTag + " failed", e);
            result = RESULT_FAILURE;
        }
        synchronized (this) {
            if (mPending.get(task.mTag) != task) {
                return;
            }
            if (result != RESULT_RESCHEDULE || reruns == MAX_RERUNS) {
                mPending.remove(task.mTag);
                return;
            }
        }
        Log.d(TAG, "Task " + task.mTag + " rescheduled, run " + (reruns + 1) + " of " + MAX_RERUNS + " again");
        EXECUTOR.schedule(() -> run(task, reruns + 1), FIRST_BACKOFF_MILLIS << reruns, TimeUnit.MILLISECONDS);
    }
}
