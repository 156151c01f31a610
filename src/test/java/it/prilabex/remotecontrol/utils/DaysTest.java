/*
 * Checks the short day summary Days.getShortString builds from a Program's day flags. Flags set
 * out of order are still listed from Monday to Sunday, and a program with no day set gives an
 * empty string.
 */
package it.prilabex.remotecontrol.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import it.prilabex.remotecontrol.mvp.entities.entities.Program;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DaysTest {

    @Test
    public void theSummaryListsTheSetDaysFromMondayToSunday() {
        Context context = RuntimeEnvironment.getApplication();
        Program program = new Program();
        // Flags are set in the order 6, 0, 2, yet the summary lists them in the fixed order Mo,
        // We, Su.
        program.setDay6(true);
        program.setDay0(true);
        program.setDay2(true);

        assertEquals("Mo, We, Su", Days.getShortString(context, program));
        // With no day set, the summary is empty, without separators.
        assertEquals("", Days.getShortString(context, new Program()));
    }
}
