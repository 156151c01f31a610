/*
 * Email check: null or empty text fails; otherwise the whole string must match Android's
 * EMAIL_ADDRESS pattern.
 */
package it.prilabex.remotecontrol.utils;

import android.text.TextUtils;
import android.util.Patterns;

public class Matcher {
    public static boolean email(String text) {
        return !TextUtils.isEmpty(text)
                && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }
}
