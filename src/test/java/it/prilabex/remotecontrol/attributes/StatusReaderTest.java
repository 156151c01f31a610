/*
 * Checks StatusReader, which reads raw Status values by attribute name, reports the auto and off
 * flags of the fan and channels, and derives the on/off state and its toggle. A null status reads
 * as 0, and a name with no raw value, such as "Stato", throws.
 */
package it.prilabex.remotecontrol.attributes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import it.prilabex.remotecontrol.mvp.entities.entities.Status;

import org.junit.Test;

public class StatusReaderTest {

    @Test
    public void readingsAndTargetsAreReadByName() {
        // Readings and their targets are distinct fields, so setting ambient 19 and target 21
        // reads back both numbers under their own names.
        Status status = new Status();
        status.setTempAmbient(19);
        status.setTempTargetAmbient(21);
        status.setTargetPower(3);
        status.setTargetMaxLeftChannel(4);
        assertEquals(19, StatusReader.rawValue(status, "TemperaturaAmbienteInGC"));
        assertEquals(21, StatusReader.rawValue(status, "TemperaturaAmbienteImpostataInGC"));
        assertEquals(3, StatusReader.rawValue(status, "PotenzaStufaImpostata"));
        assertEquals(4, StatusReader.rawValue(status, "MaxCanalizzazioneSXImpostata"));
        assertEquals(0, StatusReader.rawValue(null, "TemperaturaAmbienteInGC"));
        assertThrows(RuntimeException.class, () -> StatusReader.rawValue(status, "Stato"));
    }

    @Test
    public void aSmokeReadingBelow30HasWrappedPast255() {
        Status status = new Status();
        // A stored smoke value under 30 reads 255 higher: 10 becomes 10 + 255 = 265. A value of 30
        // reads unchanged.
        status.setTempSmoke(10);
        assertEquals(265, StatusReader.rawValue(status, "TemperaturaFumiInGC"));
        status.setTempSmoke(30);
        assertEquals(30, StatusReader.rawValue(status, "TemperaturaFumiInGC"));
    }

    @Test
    public void autoAndOffFlagsBelongToTheFanAndTheChannels() {
        Status status = new Status();
        // The auto flag here applies to the main fan only, and the off flag to the left channel,
        // so the ambient reading does not count as off.
        status.setIsMainFanAuto(true);
        status.setIsLeftChannelOff(true);
        assertTrue(StatusReader.isAuto(status, "VentilazionePrincipaleImpostata"));
        assertFalse(StatusReader.isAuto(status, "CanalizzazioneSXImpostata"));
        assertTrue(StatusReader.isOff(status, "CanalizzazioneSXImpostata"));
        assertFalse(StatusReader.isOff(status, "TemperaturaAmbienteInGC"));
    }

    @Test
    public void anyNonZeroStateIsOnAndTogglesToOff() {
        Status status = new Status();
        // The toggle returns the opposite command: 1 from the off state 0, and 0 from state 8.
        assertFalse(StatusReader.isHeaterOn(status));
        assertEquals(1, StatusReader.getInvertedOnOffState(status));
        status.setState(8);
        assertTrue(StatusReader.isHeaterOn(status));
        assertEquals(0, StatusReader.getInvertedOnOffState(status));
    }
}
