// Stand-in for Google Play services' GCM TaskParams: the tag and extras handed to
// GcmTaskService.onRunTask.
package com.google.android.gms.gcm;

import android.os.Bundle;

/**
 * What a GcmTaskService learns about the task it runs.
 */
public class TaskParams {
    private final String mTag;
    private final Bundle mExtras;

    /**
     * A null extras becomes an empty Bundle.
     */
    public TaskParams(String tag, Bundle extras) {
        mTag = tag;
        mExtras = extras == null ? new Bundle() : extras;
    }

    public String getTag() {
        return mTag;
    }

    public Bundle getExtras() {
        return mExtras;
    }
}
