/*
 * Checks how AttributeMetaInfoProvider bounds, clamps and routes attribute values. Ranges come
 * from the Heater's configured limits, from fixed values, or from defaults when the heater is
 * unset or null. Readings map to the target attribute that is written when they are set, and what
 * counts as settable depends on the Status flags.
 */
package it.prilabex.remotecontrol.attributes;

import static it.prilabex.remotecontrol.attributes.AttributeMetaInfoProvider.getValueInValidRange;
import static it.prilabex.remotecontrol.attributes.AttributeMetaInfoProvider.isSettable;
import static it.prilabex.remotecontrol.attributes.AttributeMetaInfoProvider.max;
import static it.prilabex.remotecontrol.attributes.AttributeMetaInfoProvider.min;
import static it.prilabex.remotecontrol.attributes.AttributeMetaInfoProvider.targetAttr;
import static it.prilabex.remotecontrol.attributes.Attributes.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import it.prilabex.remotecontrol.mvp.entities.entities.Heater;
import it.prilabex.remotecontrol.mvp.entities.entities.Status;

import org.junit.Test;

public class AttributeMetaInfoProviderTest {

    /**
     * The fixture sets power, ambient and CWS limits and only the left channel's minimum; every
     * other limit is left unset.
     */
    private static Heater heater() {
        Heater heater = new Heater();
        heater.setMinPower(2);
        heater.setMaxPower(4);
        heater.setMinAmbientTemp(7);
        heater.setMaxAmbientTemp(40);
        heater.setMinCwsTemp(35);
        heater.setMaxCwsTemp(60);
        heater.setMinLeftChannelPower(2);
        return heater;
    }

    @Test
    public void rangesComeFromTheHeaterOrFromFixedValues() {
        Heater heater = heater();
        // A reading shares its target's range, so real power's minimum is the heater's 2 and
        // target power's maximum is 4.
        assertEquals(2, min(heater, STATUS_REAL_POWER));
        assertEquals(4, max(heater, STATUS_TARGET_POWER));
        assertEquals(40, max(heater, STATUS_TARGET_TEMP_AMBIENT));
        assertEquals(35, min(heater, STATUS_TEMP_CWS));
        assertEquals(60, max(heater, STATUS_TARGET_TEMP_CWS));
        assertEquals(2, min(heater, STATUS_TARGET_MIN_LEFT_CHANNEL));
        // The left channel's maximum is never set on the fixture, so its 5 comes from a default,
        // while its minimum of 2 comes from the heater.
        assertEquals(5, max(heater, STATUS_TARGET_MAX_LEFT_CHANNEL));
        // Water temperatures use fixed bounds of 50 and 80 whatever the heater says, and smoke
        // tops out at the 284 that the formatter shows as open-ended.
        assertEquals(50, min(heater, STATUS_TEMP_WATER));
        assertEquals(80, max(heater, STATUS_TARGET_TEMP_WATER));
        assertEquals(284, max(heater, STATUS_TEMP_SMOKE));
    }

    @Test
    public void anUnsetOrMissingHeaterFallsBackToDefaults() {
        // A heater with no limits set and a null heater fall back to the same defaults, for
        // example 0 to 5 for power and 30 to 50 for CWS.
        for (Heater heater : new Heater[]{new Heater(), null}) {
            assertEquals(0, min(heater, STATUS_TARGET_POWER));
            assertEquals(5, max(heater, STATUS_TARGET_POWER));
            assertEquals(100, max(heater, STATUS_TEMP_AMBIENT));
            assertEquals(30, min(heater, STATUS_TEMP_CWS));
            assertEquals(50, max(heater, STATUS_TEMP_CWS));
        }
        // A null attribute gets the full 0 to 255 range, while the state, which has no range,
        // throws.
        assertEquals(0, min(heater(), null));
        assertEquals(255, max(heater(), null));
        assertThrows(RuntimeException.class, () -> min(heater(), STATUS_STATE));
    }

    @Test
    public void valuesAreClampedIntoTheirRange() {
        // Clamping into target power's 2 to 4: 7 becomes 4, 0 becomes 2, and 3 is kept.
        assertEquals(4, getValueInValidRange(heater(), STATUS_TARGET_POWER, 7));
        assertEquals(2, getValueInValidRange(heater(), STATUS_TARGET_POWER, 0));
        assertEquals(3, getValueInValidRange(heater(), STATUS_TARGET_POWER, 3));
    }

    @Test
    public void aReadingIsSetThroughItsTarget() {
        // A reading maps to the target written when it is set, and null maps to the heater name.
        assertEquals(STATUS_TARGET_TEMP_WATER, targetAttr(STATUS_TEMP_WATER));
        assertEquals(STATUS_TARGET_TEMP_AMBIENT, targetAttr(STATUS_TEMP_AMBIENT));
        assertEquals(STATUS_TARGET_POWER, targetAttr(STATUS_REAL_POWER));
        assertEquals(HEATER_NAME, targetAttr(null));
        // The fan and channel settings each have min and max companions, found through these two
        // lookups.
        assertEquals(STATUS_TARGET_MIN_MAIN_FAN, AttributeMetaInfoProvider.minTargetAttribute(STATUS_TARGET_MAIN_FAN));
        assertEquals(STATUS_TARGET_MAX_RIGHT_CHANNEL, AttributeMetaInfoProvider.maxTargetAttribute(STATUS_TARGET_RIGHT_CHANNEL));
        // A program attribute has no target and throws.
        assertThrows(RuntimeException.class, () -> targetAttr(PROGRAM_POWER));
    }

    @Test
    public void whatCanBeSetFollowsTheStatusFlags() {
        Status status = new Status();
        // On a fresh Status, the state and the ambient target can be set. Smoke and the alarm
        // cannot, and water, fan and channel settings wait for their flags.
        assertTrue(isSettable(status, STATUS_STATE));
        assertTrue(isSettable(status, STATUS_TEMP_AMBIENT));
        assertFalse(isSettable(status, STATUS_TEMP_SMOKE));
        assertFalse(isSettable(status, ALARM));
        assertFalse(isSettable(status, STATUS_TEMP_WATER));
        assertFalse(isSettable(status, STATUS_TARGET_MAIN_FAN));
        assertFalse(isSettable(status, STATUS_TARGET_MAX_RIGHT_CHANNEL));

        // Each flag unlocks its attribute; the right channel flag also unlocks its max companion.
        status.setHasTempWaterSetting(true);
        status.setHasMainFanSetting(true);
        status.setHasRightChannelSetting(true);
        assertTrue(isSettable(status, STATUS_TEMP_WATER));
        assertTrue(isSettable(status, STATUS_TARGET_MAIN_FAN));
        assertTrue(isSettable(status, STATUS_TARGET_MAX_RIGHT_CHANNEL));
        // With a null status nothing is settable, not even the state.
        assertFalse(isSettable(null, STATUS_STATE));
    }
}
