// Stand-in for Crashlytics: logException writes the exception to the Android log instead of
// reporting it.
package com.crashlytics.android;

import android.util.Log;

/**
 * Non-fatal exceptions go to the log under the tag "Crashlytics".
 */
public final class Crashlytics {
    private static final String TAG = "Crashlytics";

    private Crashlytics() {
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "Non-fatal exception", throwable);
    }
}
