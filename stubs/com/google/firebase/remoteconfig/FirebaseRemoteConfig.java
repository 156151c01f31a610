// Stand-in for Firebase's FirebaseRemoteConfig: answers from the defaults file given to
// setDefaults; nothing is fetched from anywhere.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

/**
 * Values come from a defaults XML resource: a defaultsMap of entries, each with a key and a value.
 */
public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig sInstance;

    private final Context mContext;
    /** Guarded by this. */
    private final Map<String, String> mDefaults = new HashMap<>();

    private FirebaseRemoteConfig(Context context) {
        mContext = context;
    }

    /**
     * One instance per application. A new application (a new test under Robolectric) gets a new,
     * empty instance.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        Context application = currentApplication();
        if (sInstance == null || sInstance.mContext != application) {
            sInstance = new FirebaseRemoteConfig(application);
        }
        return sInstance;
    }

    /**
     * Replaces the defaults with the entries of the given XML resource.
     */
    public void setDefaults(int resourceId) {
        Map<String, String> defaults = new HashMap<>();
        try (XmlResourceParser parser = mContext.getResources().getXml(resourceId)) {
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "key".equals(parser.getName())) {
                    key = parser.nextText();
                } else if (event == XmlPullParser.START_TAG && "value".equals(parser.getName())) {
                    value = parser.nextText();
                } else if (event == XmlPullParser.END_TAG && "entry".equals(parser.getName())) {
                    if (key != null && value != null) {
                        defaults.put(key, value);
                    }
                    key = null;
                    value = null;
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read the defaults in resource " + resourceId, e);
        }
        synchronized (this) {
            mDefaults.clear();
            mDefaults.putAll(defaults);
        }
    }

    /**
     * The value of the key as a long, or 0 when the key is absent or its value is not a number.
     */
    public synchronized long getLong(String key) {
        String value = mDefaults.get(key);
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * The running application, from android.app.ActivityThread, which both a device and
     * Robolectric set up before any app code runs.
     */
    private static Context currentApplication() {
        try {
            Object application = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (application != null) {
                return (Context) application;
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot find the application", e);
        }
        throw new IllegalStateException("No application is running yet");
    }
}
