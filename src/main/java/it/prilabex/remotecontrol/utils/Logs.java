/*
 * Static wrappers over android.util.Log, each writing under its own fixed tag; error logs at error
 * level, all the others at debug level.
 */
package it.prilabex.remotecontrol.utils;

import android.util.Log;

/**
 * Debug log lines, one tag for each part of the app.
 */
public class Logs {

    public static void error(String message) {
        Log.e("Error", message);
    }

    public static void fcm(String message) {
        Log.d("FCM", message);
    }

    public static void model(String message) {
        Log.d("Model", message);
    }

    public static void repository(String message) {
        Log.d("Repository", message);
    }

    public static void presenter(String message) {
        Log.d("Presenter", message);
    }

    public static void ui(String message) {
        Log.d("UI", message);
    }

    /**
     * LoginModel calls this when a stored account logs in again.
     */
    public static void token(String message) {
        Log.d("Token", message);
    }
}
