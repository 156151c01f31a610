/*
 * Lazily creates a single FirebaseRemoteConfig with defaults from an XML resource and offers typed
 * reads from it. Every reader goes through get(), so the defaults are in place before the first
 * value is read.
 */
package it.prilabex.remotecontrol.utils;

import android.support.annotation.NonNull;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import it.prilabex.remotecontrol.R;

public class RemoteConfig {

    private static FirebaseRemoteConfig mFirebaseRemoteConfig;

    @NonNull
    public static FirebaseRemoteConfig get() {
        if (mFirebaseRemoteConfig == null) {
            synchronized (FirebaseRemoteConfig.class) {
                // Checked again inside the lock, so that two threads arriving together create the
                // instance and set its defaults only once.
                if (mFirebaseRemoteConfig == null) {
                    mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
                    mFirebaseRemoteConfig.setDefaults(R.xml.default_config);
                }
            }
        }
        return mFirebaseRemoteConfig;
    }

    public static int watchingSendIntervalInSeconds() {
        // The long value is narrowed to int by a plain cast.
        return (int) get().getLong("watching_send_interval_seconds");
    }
}
