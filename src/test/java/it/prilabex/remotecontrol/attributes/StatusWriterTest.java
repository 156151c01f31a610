/*
 * Checks that StatusWriter.updateTargetAttr writes a value given under a reading's name into that
 * reading's target, leaving the reading itself at 0. A name that is already a target, such as the
 * target power, throws.
 */
package it.prilabex.remotecontrol.attributes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import it.prilabex.remotecontrol.mvp.entities.entities.Status;

import org.junit.Test;

public class StatusWriterTest {

    @Test
    public void aReadingIsWrittenToItsTarget() {
        Status status = new Status();
        StatusWriter.updateTargetAttr(status, "TemperaturaAmbienteInGC", 22);
        StatusWriter.updateTargetAttr(status, "PotenzaRealeInKW", 4);
        StatusWriter.updateTargetAttr(status, "TemperaturaAcquaInGC", 70);
        assertEquals(22, status.getTempTargetAmbient());
        assertEquals(4, status.getTargetPower());
        assertEquals(70, status.getTempTargetWater());
        assertEquals(0, status.getTempAmbient());
        assertThrows(RuntimeException.class, () -> StatusWriter.updateTargetAttr(status, "PotenzaStufaImpostata", 4));
    }
}
