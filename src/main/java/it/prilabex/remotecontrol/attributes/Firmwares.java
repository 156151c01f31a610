/*
 * Classifies a firmware name string into one of three heater families by exact string comparison
 * against fixed lists, and supplies the name to use when none is known. Each predicate works on
 * its own, so a name found in none of the lists makes all three return false, and null does the
 * same.
 */
package it.prilabex.remotecontrol.attributes;

import android.support.annotation.Nullable;

class Firmwares {
    /**
     * String switches compare with equals, so the brackets, dots and dashes in these names are
     * matched literally, not as patterns.
     */
    private static final String TYPE_IDRO_1 = "IDRO3_INT32_OUT_PULIZI_[2-0]";
    private static final String TYPE_IDRO_2 = "LAM_IDRO3_INT32_OUT_PUL_4800";
    private static final String TYPE_IDRO_3 = "IDRO4_FLUSSO_OUT_PULIZIA_[2.0]";
    private static final String TYPE_IDRO_4 = "LAM_IDRO_3_INT32_OUT_PUL_NTC";
    private static final String TYPE_IDRO_5 = "IDRO_3_INT32_OUT_PUL_NTC_2016";
    /**
     * Matches only this exact lowercase text, so the same word in any other case is not an idro
     * firmware.
     */
    private static final String TYPE_IDRO_6 = "idro";
    private static final String TYPE_IDRO_7 = "LAM_IDRO3_L023_7_OUT_PUL_NTC";

    private static final String TYPE_ARIA_1 = "PRILABEX_ARIA_I050_8SEC";
    private static final String TYPE_ARIA_2 = "PRILABEX_ARIA_I023_6_PULITORE";
    private static final String TYPE_ARIA_3 = "LAMI_ARIA_RADIO_3_4800";
    private static final String TYPE_PEREKO_1 = "LAM_PERKO_NTC_2017";
    private static final String TYPE_PEREKO_2 = "LAM_PERKO_NTC_L023";

    /**
     * isIdro returns true for this fallback name.
     */
    static final String TYPE_DEFAULT = TYPE_IDRO_2;

    static boolean isAria(@Nullable final String firmware) {
        if (firmware != null) {
            switch (firmware) {
                case TYPE_ARIA_1:
                case TYPE_ARIA_2:
                case TYPE_ARIA_3:
                    return true;
            }
        }

        return false;
    }

    static boolean isIdro(@Nullable final String firmware) {
        if (firmware != null) {
            switch (firmware) {
                case TYPE_IDRO_1:
                case TYPE_IDRO_2:
                case TYPE_IDRO_3:
                case TYPE_IDRO_4:
                case TYPE_IDRO_5:
                case TYPE_IDRO_6:
                case TYPE_IDRO_7:
                    return true;
            }
        }

        return false;
    }

    static boolean isPereko(@Nullable final String firmware) {
        if (firmware != null) {
            switch (firmware) {
                case TYPE_PEREKO_1:
                case TYPE_PEREKO_2:
                    return true;
            }
        }

        return false;
    }
}
