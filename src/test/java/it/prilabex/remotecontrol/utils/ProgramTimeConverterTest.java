/*
 * Checks that a time maps to its 10-minute slot of the day, from 0 to 143: 7:35 gives 7*6 + 3 =
 * 45, and slot 45 reads back as 07:30.
 */
package it.prilabex.remotecontrol.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ProgramTimeConverterTest {

    @Test
    public void aTimeIsItsTenMinuteSlotOfTheDayLeftoverMinutesDropped() {
        assertEquals(45, ProgramTimeConverter.to144(7, 35));
        assertEquals(143, ProgramTimeConverter.to144(23, 59));
        assertEquals("07:30", ProgramTimeConverter.from144(45));
        assertEquals("00:00", ProgramTimeConverter.from144(0));
        // Slot 143 is 23*6 + 5, so it gives 23 hours and 50 minutes.
        assertEquals(23, ProgramTimeConverter.from144ToHours(143));
        assertEquals(50, ProgramTimeConverter.from144ToMinutes(143));
    }
}
