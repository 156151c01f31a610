/*
 * Converts a time of day to and from a count of 10-minute slots, 144 per day, using integer
 * division. For example, 13:47 becomes (780 + 47) / 10 = 82, and 82 converts back to "13:40", so
 * minutes are truncated to the start of their slot.
 */
package it.prilabex.remotecontrol.utils;

import java.util.Locale;

public class ProgramTimeConverter {

    public static int to144(int hour, int minutes) {
        return ((hour * 60) + minutes) / 10;
    }

    public static String from144(int timeIn144) {
        int minutes = timeIn144 * 10;
        int hour = minutes / 60;
        minutes -= hour * 60;
        return  String.format(Locale.getDefault(), "%02d", hour)
                + ":"
                + String.format(Locale.getDefault(), "%02d", minutes);
    }


    public static int from144ToHours(int timeIn144) {
        int minutes = timeIn144 * 10;
        return minutes / 60;
    }


    public static int from144ToMinutes(int timeIn144) {
        int minutes = timeIn144 * 10;
        int hours = minutes / 60;
        minutes -= hours * 60;
        return minutes;
    }
}
