// Stand-in for Google Play services' GcmNetworkManager: schedule(task) runs the task's
// GcmTaskService on a background thread, as the device would once the task's window opens.
// Test hook: isPending(tag), which the real manager lacks, tells whether a task is still pending.
package com.google.android.gms.gcm;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs scheduled tasks one at a time on a single background thread, without waiting for their
 * window or their network. A task stays pending, by tag, until it ends with RESULT_SUCCESS or
 * RESULT_FAILURE; after RESULT_RESCHEDULE it stays pending, and nothing runs it again until a task
 * of the same tag replaces it.
 */
public class GcmNetworkManager {
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_RESCHEDULE = 1;
    public static final int RESULT_FAILURE = 2;

    private static final String TAG = "GcmNetworkManager";

    /** Shared by every manager, so that a new application does not leave a thread behind. */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "gcm-task");
        thread.setDaemon(true);
        return thread;
    });

    private static GcmNetworkManager sInstance;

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
        EXECUTOR.execute(() -> run(task));
    }

    /**
     * Test hook: whether a task of this tag is pending (scheduled or rescheduled, not yet ended).
     */
    public synchronized boolean isPending(String tag) {
        return mPending.containsKey(tag);
    }

    /**
     * Runs the task in a new instance of its service, unless another task has replaced it meanwhile.
     * An exception counts as RESULT_FAILURE.
     */
    private void run(Task task) {
        synchronized (this) {
            if (mPending.get(task.mTag) != task) {
                return;
            }
        }
        int result;
        try {
            GcmTaskService service = task.mService.getDeclaredConstructor().newInstance();
            result = service.run(mContext, new TaskParams(task.mTag, new Bundle(task.mExtras)));
        } catch (Exception e) {
            Log.e(TAG, "Task " + task.mTag + " failed", e);
            result = RESULT_FAILURE;
        }
        synchronized (this) {
            if (result != RESULT_RESCHEDULE && mPending.get(task.mTag) == task) {
                mPending.remove(task.mTag);
            }
        }
    }
}
