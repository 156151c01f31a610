/*
 * Resolves the display text of an alarm: its description in the language named by a string
 * resource, else its "ENG" description, else a fallback string resource.
 */
package it.prilabex.remotecontrol.attributes;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import it.prilabex.remotecontrol.R;
import it.prilabex.remotecontrol.mvp.entities.entities.Alarm;
import it.prilabex.remotecontrol.mvp.entities.entities.AlarmDescription;

public class AlarmFormatter {
    @Nullable
    public static String alarm(Context context, Alarm alarm) {
        String defaultLanguage = context.getString(R.string.default_language_for_alarms);
        String description = findAlarmTranslation(alarm, defaultLanguage);
        if (description == null) {
            description = findAlarmTranslation(alarm, "ENG");
        }
        return description != null ? description : context.getString(R.string.unknown_alarm_language_fallback);
    }

    /**
     * Returns the first description whose language equals the code exactly, case included; null
     * when none matches or the alarm has no descriptions.
     */
    @Nullable
    private static String findAlarmTranslation(Alarm alarm, @NonNull String language) {
        for (AlarmDescription description : alarm.getDescriptions()) {
            if (language.equals(description.getLanguage())) {
                return description.getDescription();
            }
        }
        return null;
    }
}
