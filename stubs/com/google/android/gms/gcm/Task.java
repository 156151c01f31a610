// Stand-in for Google Play services' GCM Task: the settings of one scheduled task, read by
// GcmNetworkManager when it runs the task.
package com.google.android.gms.gcm;

import android.os.Bundle;

/**
 * A task for GcmNetworkManager: which GcmTaskService runs it, under which tag and with which extras.
 */
public abstract class Task {
    /** The task needs a network connection of any kind. */
    public static final int NETWORK_STATE_CONNECTED = 0;

    final Class<? extends GcmTaskService> mService;
    final String mTag;
    final Bundle mExtras;
    final boolean mUpdateCurrent;
    final boolean mPersisted;
    final int mRequiredNetwork;
    final long mWindowStart;
    final long mWindowEnd;

    /**
     * The window is in seconds from scheduling. A null extras becomes an empty Bundle; others are
     * copied, so later changes by the caller do not reach the task.
     */
    Task(Class<? extends GcmTaskService> service, String tag, Bundle extras, boolean updateCurrent,
            boolean persisted, int requiredNetwork, long windowStart, long windowEnd) {
        if (service == null || tag == null) {
            throw new IllegalArgumentException("A task needs a service and a tag");
        }
        if (windowStart < 0 || windowEnd < windowStart) {
            throw new IllegalArgumentException("Bad execution window: " + windowStart + ".." + windowEnd);
        }
        mService = service;
        mTag = tag;
        mExtras = extras == null ? new Bundle() : new Bundle(extras);
        mUpdateCurrent = updateCurrent;
        mPersisted = persisted;
        mRequiredNetwork = requiredNetwork;
        mWindowStart = windowStart;
        mWindowEnd = windowEnd;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{tag=" + mTag + ", service=" + mService.getName()
                + ", window=" + mWindowStart + ".." + mWindowEnd + "s, updateCurrent=" + mUpdateCurrent
                + ", persisted=" + mPersisted + ", requiredNetwork=" + mRequiredNetwork + "}";
    }
}
