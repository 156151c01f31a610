/*
 * Turns seven day flags, taken directly or from a Program, into a comma-separated list of short
 * localized day names.
 */
package it.prilabex.remotecontrol.utils;

import android.content.Context;
import android.text.TextUtils;

import it.prilabex.remotecontrol.R;
import it.prilabex.remotecontrol.mvp.entities.entities.Program;

import java.util.ArrayList;
import java.util.List;

public class Days {
    /**
     * These constants number days from Sunday as 0, while getShortString reads flag 0 as Monday
     * and flag 6 as Sunday, so the two numberings must not be mixed.
     */
    public static final int SUNDAY = 0;
    public static final int MONDAY = 1;
    public static final int TUESDAY = 2;
    public static final int WEDNESDAY = 3;
    public static final int THURSDAY = 4;
    public static final int FRIDAY = 5;
    public static final int SATURDAY = 6;

    /**
     * Passes the Program's isDay0 to isDay6 flags, in that order, to the boolean overload.
     */
    public static String getShortString(Context context, Program program) {
        return getShortString(context, program.isDay0(), program.isDay1(), program.isDay2(), program.isDay3(),
                program.isDay4(), program.isDay5(), program.isDay6());
    }

    /**
     * Names are added in flag order, Monday first and Sunday last, then joined with a comma and a
     * space. For example, isDay0, isDay2 and isDay6 true gives the short names for Monday,
     * Wednesday and Sunday in that order. All flags false gives an empty string.
     */
    public static String getShortString(Context context, boolean isDay0, boolean isDay1, boolean isDay2, boolean isDay3,
                                        boolean isDay4, boolean isDay5, boolean isDay6) {
        List<String> days = new ArrayList<>();
        if (isDay0) {
            days.add(context.getString(R.string.days_short_monday));
        }
        if (isDay1) {
            days.add(context.getString(R.string.days_short_tuesday));
        }
        if (isDay2) {
            days.add(context.getString(R.string.days_short_wednesday));
        }
        if (isDay3) {
            days.add(context.getString(R.string.days_short_thursday));
        }
        if (isDay4) {
            days.add(context.getString(R.string.days_short_friday));
        }
        if (isDay5) {
            days.add(context.getString(R.string.days_short_saturday));
        }
        if (isDay6) {
            days.add(context.getString(R.string.days_short_sunday));
        }
        return TextUtils.join(", ", days);
    }
}
