// Stand-in for Google Play services' GCM TaskParams: the extras handed to GcmTaskService.onRunTask.
package com.google.android.gms.gcm;

import android.os.Bundle;

/**
 * What a GcmTaskService learns about the task it runs.
 */
public class TaskParams {
    private final Bundle mExtras;

    /**
     * A null extras becomes an empty Bundle.
     */
    public TaskParams(Bundle extras) {
        mExtras = extras == null ? new Bundle() : extras;
    }

    public Bundle getExtras() {
        return mExtras;
    }
}
