/*
 * Builds the heater's "last update" label. A null date gives a fixed "never" string; otherwise the
 * date and time, abbreviated and formatted for the device locale, go into a one-line or two-line
 * string resource chosen by twoLines.
 */
package it.prilabex.remotecontrol.utils;

import android.content.Context;
import android.text.format.DateUtils;

import it.prilabex.remotecontrol.R;

import java.util.Date;

public class StatusUpdateFormatter {

    public static String update(Context context, Date date, boolean twoLines) {
        if (date == null) {
            return context.getString(R.string.heater_last_update_never);
        }

        return context.getString(twoLines ? R.string.heater_last_update_2lines : R.string.heater_last_update_1line,
                DateUtils.formatDateTime(context,
                        date.getTime(),
                        DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_ABBREV_ALL));
    }
}
