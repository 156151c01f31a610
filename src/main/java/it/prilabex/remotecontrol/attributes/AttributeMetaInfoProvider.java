/*
 * Looks up metadata for the keys in Attributes with static switches: the allowed integer range
 * (min, max), the target key a reading maps to (targetAttr), whether the key may be set for a
 * given Status (isSettable), and the min/max/current sibling keys of the three multi-value
 * settings. Ranges come from the Heater where it supplies them, and otherwise from fixed
 * fallbacks. getValueInValidRange combines min and max to clamp a value. No method keeps state. A
 * key missing from a given switch throws a RuntimeException, so each table must be extended on its
 * own when a key is added.
 */
package it.prilabex.remotecontrol.attributes;

import android.support.annotation.Nullable;

import it.prilabex.remotecontrol.mvp.entities.entities.Heater;
import it.prilabex.remotecontrol.mvp.entities.entities.Status;

import static it.prilabex.remotecontrol.attributes.Attributes.*;

public class AttributeMetaInfoProvider {

    /**
     * Returns the lowest allowed value for the key. Power, ambient temperature, channel and fan
     * bounds come from the heater, or 0 when there is no heater, and a heater value of 0 is kept
     * as 0 except for CWS. HEATER_NAME, STATUS_STATE, ALARM and the capability flag keys are not
     * listed here and throw.
     */
    public static int min(Heater heater, @Nullable String attributeName){
        
        // A null key gives 0 without reading the heater, paired with the 255 that max returns for
        // null.
        if(attributeName == null)
            return 0;

        switch (attributeName){
            case STATUS_REAL_POWER:
            case STATUS_TARGET_POWER:
            case PROGRAM_POWER:
                return heater != null ? heater.getMinPower() : 0;
            case PROGRAM_TEMP:
            case STATUS_TARGET_TEMP_AMBIENT:
            case STATUS_TEMP_AMBIENT:
                return heater != null ? heater.getMinAmbientTemp() : 0;
            case STATUS_TARGET_TEMP_CWS:
            case STATUS_TEMP_CWS:
                // CWS is the only minimum that treats a heater value of 0 as unset: with no
                // heater, or with getMinCwsTemp() returning 0, the result is 30, while 35 from the
                // heater gives 35.
                return (heater != null && heater.getMinCwsTemp()!=0) ? heater.getMinCwsTemp() : 30;
            case STATUS_TARGET_TEMP_WATER:
            case STATUS_TEMP_WATER:
                // Water, smoke and the two probe minimums below are fixed and ignore the heater.
                return 50;
            case STATUS_TARGET_TEMP_SMOKE:
            case STATUS_TEMP_SMOKE:
                return 0;
            //probe puffer
            case STATUS_TEMP_PUFFER_PROBE:
                return 0;
            //probe boiler acs
            case STATUS_TEMP_BOILER_PROBE:
                return 0;
            case STATUS_TARGET_LEFT_CHANNEL:
            case STATUS_TARGET_MIN_LEFT_CHANNEL:
            case STATUS_TARGET_MAX_LEFT_CHANNEL:
                // The min and max sibling keys of a channel share the channel's own lower bound,
                // so every handle of the left channel slider is floored at
                // getMinLeftChannelPower().
                return heater != null ? heater.getMinLeftChannelPower() : 0;
            case STATUS_TARGET_RIGHT_CHANNEL:
            case STATUS_TARGET_MIN_RIGHT_CHANNEL:
            case STATUS_TARGET_MAX_RIGHT_CHANNEL:
                return heater != null ? heater.getMinRightChannelPower() : 0;
            case STATUS_TARGET_MAIN_FAN:
            case STATUS_TARGET_MIN_MAIN_FAN:
            case STATUS_TARGET_MAX_MAIN_FAN:
            case PROGRAM_FAN:
                // The main fan, its min and max siblings, and PROGRAM_FAN all take their floor
                // from getMinChronoFan().
                return heater != null ? heater.getMinChronoFan() : 0;
            case PROGRAM_START_HOUR:
            case PROGRAM_END_HOUR:
                return 0;
            default:
                throw new RuntimeException("Min not found for " + attributeName);
        }
    }

    /**
     * Returns the highest allowed value. Unlike min, every heater-backed maximum treats a heater
     * value of 0 as unset and falls back to a constant: power to 5, ambient to 100, CWS to 50.
     * Channel and fan maxima are a fixed 5 whatever the heater reports.
     */
    public static int max(Heater heater, @Nullable String attributeName){

        if (attributeName == null)
            return 255;
        switch (attributeName){
            case STATUS_REAL_POWER:
            case STATUS_TARGET_POWER:
            case PROGRAM_POWER:
                // Example: a heater whose getMaxPower() is 0 still yields 5, the same result as
                // passing no heater.
                return heater != null && heater.getMaxPower()!=0 ? heater.getMaxPower() : 5;
            case PROGRAM_TEMP:
            case STATUS_TARGET_TEMP_AMBIENT:
            case STATUS_TEMP_AMBIENT:
                return heater != null && heater.getMaxAmbientTemp()!=0 ? heater.getMaxAmbientTemp() : 100;
            case STATUS_TARGET_TEMP_CWS:
            case STATUS_TEMP_CWS:
                return heater != null && heater.getMaxCwsTemp()!=0 ? heater.getMaxCwsTemp() : 50;
            case STATUS_TARGET_TEMP_SMOKE:
            case STATUS_TEMP_SMOKE:
                // Smoke and the constants after it do not depend on the heater; combined with min,
                // smoke spans 0..284 and water 50..80.
                return 284;
            //probe puffer
            case STATUS_TEMP_PUFFER_PROBE:
                return 100;
            //probe boiler acs
            case STATUS_TEMP_BOILER_PROBE:
                return 100;
            case STATUS_TARGET_TEMP_WATER:
            case STATUS_TEMP_WATER:
                return 80;
            case STATUS_TARGET_LEFT_CHANNEL:
            case STATUS_TARGET_MIN_LEFT_CHANNEL:
            case STATUS_TARGET_MAX_LEFT_CHANNEL:
            case STATUS_TARGET_RIGHT_CHANNEL:
            case STATUS_TARGET_MIN_RIGHT_CHANNEL:
            case STATUS_TARGET_MAX_RIGHT_CHANNEL:
            case STATUS_TARGET_MAIN_FAN:
            case STATUS_TARGET_MIN_MAIN_FAN:
            case STATUS_TARGET_MAX_MAIN_FAN:
            case PROGRAM_FAN:
                // If a heater reports a channel or fan minimum above this fixed 5,
                // getValueInValidRange first raises the value to that minimum and then lowers it
                // to 5, so the result is always 5.
                return 5;
            case PROGRAM_START_HOUR:
            case PROGRAM_END_HOUR:
                return 140;
            default:
                throw new RuntimeException("Max not found for " + attributeName);
        }
    }

    /**
     * Maps a key to its target counterpart. A reading and its target key both give the target, so
     * STATUS_TEMP_WATER and STATUS_TARGET_TEMP_WATER both give STATUS_TARGET_TEMP_WATER, and every
     * other listed key maps to itself. A null key gives HEATER_NAME, and the PROGRAM_* keys are
     * not listed and throw.
     */
    public static String targetAttr(@Nullable String attributeName){
        if (attributeName == null)
            return HEATER_NAME;
        switch (attributeName){
            case HEATER_NAME:
                return HEATER_NAME;
            case STATUS_STATE:
                return STATUS_STATE;
            case STATUS_TEMP_SMOKE:
            case STATUS_TARGET_TEMP_SMOKE:
                return STATUS_TARGET_TEMP_SMOKE;
            case STATUS_TEMP_WATER:
            case STATUS_TARGET_TEMP_WATER:
                return STATUS_TARGET_TEMP_WATER;
            case STATUS_TEMP_CWS:
            case STATUS_TARGET_TEMP_CWS:
                return STATUS_TARGET_TEMP_CWS;
            case STATUS_TEMP_AMBIENT:
            case STATUS_TARGET_TEMP_AMBIENT:
                return STATUS_TARGET_TEMP_AMBIENT;
            case STATUS_TARGET_POWER:
                return STATUS_TARGET_POWER;
            case STATUS_TARGET_MAIN_FAN:
                return STATUS_TARGET_MAIN_FAN;
            case STATUS_TARGET_MIN_MAIN_FAN:
                return STATUS_TARGET_MIN_MAIN_FAN;
            case STATUS_TARGET_LEFT_CHANNEL:
                return STATUS_TARGET_LEFT_CHANNEL;
            case STATUS_TARGET_MAX_MAIN_FAN:
                return STATUS_TARGET_MAX_MAIN_FAN;
            case STATUS_TARGET_MIN_LEFT_CHANNEL:
                return STATUS_TARGET_MIN_LEFT_CHANNEL;
            case STATUS_TARGET_MAX_LEFT_CHANNEL:
                return STATUS_TARGET_MAX_LEFT_CHANNEL;
            case STATUS_TARGET_RIGHT_CHANNEL:
                return STATUS_TARGET_RIGHT_CHANNEL;
            case STATUS_TARGET_MIN_RIGHT_CHANNEL:
                return STATUS_TARGET_MIN_RIGHT_CHANNEL;
            case STATUS_TARGET_MAX_RIGHT_CHANNEL:
                return STATUS_TARGET_MAX_RIGHT_CHANNEL;
            case ALARM:
                return ALARM;
            case STATUS_REAL_POWER:
                // STATUS_REAL_POWER is the one reading whose name does not share its target's
                // stem; it maps to STATUS_TARGET_POWER, which has the same range in min and max.
                return STATUS_TARGET_POWER;
            //gli i seguenti non sono ancora settabili
            case STATUS_HAS_MAIN_FAN_VISUAL:
                return STATUS_HAS_MAIN_FAN_VISUAL;
            case STATUS_HAS_MAIN_FAN_SETTING:
                return STATUS_HAS_MAIN_FAN_SETTING;
            case STATUS_HAS_LEFT_CHANNEL_VISUAL:
                return STATUS_HAS_LEFT_CHANNEL_VISUAL;
            case STATUS_HAS_LEFT_CHANNEL_SETTING:
                return STATUS_HAS_LEFT_CHANNEL_SETTING;
            case STATUS_HAS_RIGHT_CHANNEL_VISUAL:
                return STATUS_HAS_RIGHT_CHANNEL_VISUAL;
            case STATUS_HAS_RIGHT_CHANNEL_SETTING:
                return STATUS_HAS_RIGHT_CHANNEL_SETTING;
            case STATUS_HAS_TEMP_WATER_VISUAL:
                return STATUS_HAS_TEMP_WATER_VISUAL;
            case STATUS_HAS_TEMP_WATER_SETTING:
                return STATUS_HAS_TEMP_WATER_SETTING;
            //probe puffer
            case STATUS_TEMP_PUFFER_PROBE:
                return STATUS_TEMP_PUFFER_PROBE;
            //probe boiler acs
            case STATUS_TEMP_BOILER_PROBE:
                return STATUS_TEMP_BOILER_PROBE;
            //abilitazione probe ambiente
            case STATUS_HAS_AMBIENT_PROBE:
                return STATUS_HAS_AMBIENT_PROBE;
            case STATUS_HAS_WEEKLY_CHRONO:
                return STATUS_HAS_WEEKLY_CHRONO;
            case STATUS_RIGHT_CHANNEL_AUTO:
                return STATUS_RIGHT_CHANNEL_AUTO;
            case STATUS_RIGHT_CHANNEL_OFF:
                return STATUS_RIGHT_CHANNEL_OFF;
            case STATUS_LEFT_CHANNEL_AUTO:
                return STATUS_LEFT_CHANNEL_AUTO;
            case STATUS_LEFT_CHANNEL_OFF:
                return STATUS_LEFT_CHANNEL_OFF;
            case STATUS_MAIN_FAN_AUTO:
                return STATUS_MAIN_FAN_AUTO;
            case STATUS_MAIN_FAN_OFF:
                return STATUS_MAIN_FAN_OFF;
            default:
                throw new RuntimeException("Target Attr not found for " + attributeName);
        }
    }

    /**
     * Returns whether the key may be set for this status. Some keys are fixed at true or false,
     * while the water, main fan and channel keys follow the status capability flags. A null key or
     * null status gives false before the switch, so even HEATER_NAME counts as unsettable without
     * a status. The PROGRAM_* keys throw.
     */
    public static Boolean isSettable(@Nullable Status status, @Nullable String attributeName){
        if(attributeName == null || status == null)
            return false;
        switch (attributeName){
            case HEATER_NAME:
            case STATUS_STATE:
            case STATUS_TEMP_AMBIENT:
            case STATUS_TARGET_TEMP_AMBIENT:
            case STATUS_TEMP_CWS:
            case STATUS_TARGET_TEMP_CWS:
            case STATUS_TARGET_POWER:
            case STATUS_REAL_POWER:
            case STATUS_TEMP_BOILER_PROBE:
                return true;
            case STATUS_TEMP_WATER:
            case STATUS_TARGET_TEMP_WATER:
                // The water reading and the water target are both governed by the single
                // isHasTempWaterSetting flag.
                return status.isHasTempWaterSetting();
            case STATUS_MAIN_FAN_AUTO:
            case STATUS_MAIN_FAN_OFF:
            case STATUS_HAS_WEEKLY_CHRONO:
            case STATUS_HAS_AMBIENT_PROBE:
            case STATUS_TEMP_PUFFER_PROBE:
            case STATUS_HAS_TEMP_WATER_SETTING:
            case STATUS_HAS_TEMP_WATER_VISUAL:
            case STATUS_HAS_RIGHT_CHANNEL_SETTING:
            case STATUS_HAS_RIGHT_CHANNEL_VISUAL:
            case STATUS_HAS_LEFT_CHANNEL_SETTING:
            case STATUS_HAS_LEFT_CHANNEL_VISUAL:
            case STATUS_HAS_MAIN_FAN_SETTING:
            case STATUS_HAS_MAIN_FAN_VISUAL:
            case ALARM:
            case STATUS_TEMP_SMOKE:
            case STATUS_TARGET_TEMP_SMOKE:
            case STATUS_RIGHT_CHANNEL_AUTO:
            case STATUS_RIGHT_CHANNEL_OFF:
            case STATUS_LEFT_CHANNEL_AUTO:
            case STATUS_LEFT_CHANNEL_OFF:
                // Smoke, alarm, the puffer probe, the capability flags and the auto/off keys give
                // false whatever the status holds, while the boiler probe above gives true.
                return false;
            case STATUS_TARGET_MAIN_FAN:
            case STATUS_TARGET_MIN_MAIN_FAN:
            case STATUS_TARGET_MAX_MAIN_FAN:
                // The current, min and max keys of one slider share a single flag, so a status
                // allows setting all three of them or none.
                return status.isHasMainFanSetting();
            case STATUS_TARGET_LEFT_CHANNEL:
            case STATUS_TARGET_MIN_LEFT_CHANNEL:
            case STATUS_TARGET_MAX_LEFT_CHANNEL:
                return status.isHasLeftChannelSetting();
            case STATUS_TARGET_RIGHT_CHANNEL:
            case STATUS_TARGET_MIN_RIGHT_CHANNEL:
            case STATUS_TARGET_MAX_RIGHT_CHANNEL:
                return status.isHasRightChannelSetting();
            default:
                throw new RuntimeException("IsSettable not found for " + attributeName);
        }
    }

    /**
     * Maps one of the three multi-value keys to its min sibling, and the max and current variants
     * below follow the same pattern. A null key returns an empty string instead of throwing, and
     * any other key throws.
     */
    public static String minTargetAttribute(@Nullable String attr){
        if(attr == null)
            return "";
        switch (attr){
            case STATUS_TARGET_LEFT_CHANNEL:
                return STATUS_TARGET_MIN_LEFT_CHANNEL;
            case STATUS_TARGET_RIGHT_CHANNEL:
                return STATUS_TARGET_MIN_RIGHT_CHANNEL;
            case STATUS_TARGET_MAIN_FAN:
                return STATUS_TARGET_MIN_MAIN_FAN;
            default:
                throw new RuntimeException(attr + " should not be used with minTargetAttribute");
        }
    }

    public static String maxTargetAttribute(@Nullable String attr){
        if(attr == null)
            return "";
        switch (attr){
            case STATUS_TARGET_LEFT_CHANNEL:
                return STATUS_TARGET_MAX_LEFT_CHANNEL;
            case STATUS_TARGET_RIGHT_CHANNEL:
                return STATUS_TARGET_MAX_RIGHT_CHANNEL;
            case STATUS_TARGET_MAIN_FAN:
                return STATUS_TARGET_MAX_MAIN_FAN;
            default:
                throw new RuntimeException(attr + " should not be used with maxTargetAttribute");
        }
    }

    /**
     * Returns the key unchanged for the three multi-value keys, so it only checks that the key is
     * one of them.
     */
    public static String curTargetAttribute(@Nullable String attr){
        if(attr == null)
            return "";
        switch (attr){
            case STATUS_TARGET_LEFT_CHANNEL:
            case STATUS_TARGET_RIGHT_CHANNEL:
            case STATUS_TARGET_MAIN_FAN:
                return attr;
            default:
                throw new RuntimeException(attr + " should not be used with curTargetAttribute");
        }
    }

    /**
     * Clamps value into [min(heater, attribute), max(heater, attribute)]. Example: with heater
     * power 1..5, a value of 7 gives 5 and a value of 0 gives 1. A null attribute clamps to 0..255,
     * and a name missing from either table throws.
     */
    public static int getValueInValidRange(Heater heater, String attribute, int value){
        // Both bounds are looked up before any comparison, so an unknown key throws from max
        // before min is called.
        int max = AttributeMetaInfoProvider.max(heater, attribute);
        int min = AttributeMetaInfoProvider.min(heater, attribute);
        // Raising to min happens before lowering to max, so max wins whenever min exceeds max, as
        // with a channel minimum above 5.
        int valueInValidRange = value>=min ? value : min;
        return valueInValidRange>max ? max : valueInValidRange;
    }
}
