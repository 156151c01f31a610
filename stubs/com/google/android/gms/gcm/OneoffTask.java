// Stand-in for Google Play services' GCM OneoffTask: a task that runs once within an execution
// window, built with OneoffTask.Builder.
package com.google.android.gms.gcm;

import android.os.Bundle;

/**
 * A task that runs once, some time between the start and the end of its execution window.
 */
public class OneoffTask extends Task {

    private OneoffTask(Builder builder) {
        super(builder.mService, builder.mTag, builder.mExtras, builder.mUpdateCurrent, builder.mPersisted,
                builder.mRequiredNetwork, builder.mWindowStart, builder.mWindowEnd);
    }

    /**
     * Collects the settings of a OneoffTask. The service and the tag are required.
     */
    public static class Builder {
        private Class<? extends GcmTaskService> mService;
        private String mTag;
        private Bundle mExtras;
        private boolean mUpdateCurrent;
        private boolean mPersisted;
        private int mRequiredNetwork = NETWORK_STATE_CONNECTED;
        private long mWindowStart;
        private long mWindowEnd;

        public Builder setService(Class<? extends GcmTaskService> service) {
            mService = service;
            return this;
        }

        /**
         * Seconds from scheduling between which the task may run.
         */
        public Builder setExecutionWindow(long windowStartDelaySeconds, long windowEndDelaySeconds) {
            mWindowStart = windowStartDelaySeconds;
            mWindowEnd = windowEndDelaySeconds;
            return this;
        }

        public Builder setTag(String tag) {
            mTag = tag;
            return this;
        }

        /**
         * Whether this task replaces a pending task of the same tag. When false, the pending one is
         * kept and this one is dropped.
         */
        public Builder setUpdateCurrent(boolean updateCurrent) {
            mUpdateCurrent = updateCurrent;
            return this;
        }

        public Builder setPersisted(boolean persisted) {
            mPersisted = persisted;
            return this;
        }

        public Builder setRequiredNetwork(int requiredNetwork) {
            mRequiredNetwork = requiredNetwork;
            return this;
        }

        public Builder setExtras(Bundle extras) {
            mExtras = extras;
            return this;
        }

        /**
         * Throws IllegalArgumentException when the service or the tag is missing or the window is
         * not a valid range.
         */
        public OneoffTask build() {
            return new OneoffTask(this);
        }
    }
}
