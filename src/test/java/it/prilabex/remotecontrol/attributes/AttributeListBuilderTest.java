/*
 * Checks which attribute names AttributeListBuilder puts in a heater's list and header, given the
 * heater's article code and the Status visibility flags. The helpers build a Heater carrying only
 * an article code and a Status carrying only an ambient reading and the three visibility flags. An
 * unknown code falls back to the idro family, and the header call writes that default back into
 * the heater.
 */
package it.prilabex.remotecontrol.attributes;

import static org.junit.Assert.assertEquals;

import it.prilabex.remotecontrol.mvp.entities.entities.Heater;
import it.prilabex.remotecontrol.mvp.entities.entities.Status;

import java.util.Arrays;

import org.junit.Test;

public class AttributeListBuilderTest {

    private static Heater heater(String codArt) {
        // Only the article code is set; it alone picks the firmware family.
        Heater heater = new Heater();
        heater.setCodiceArticolo(codArt);
        return heater;
    }

    private static Status status(int tempAmbient, boolean fan, boolean right, boolean left) {
        Status status = new Status();
        // The ambient reading and the main-fan, right and left channel visibility flags are the
        // only Status fields set here.
        status.setTempAmbient(tempAmbient);
        status.setHasMainFanVisual(fan);
        status.setHasRightChannelVisual(right);
        status.setHasLeftChannelVisual(left);
        return status;
    }

    @Test
    public void listFollowsTheFirmwareFamilyAndTheVisibilityFlags() {
        // "Stato" and "alarm" always open the list. The fan flag and the left flag are set but the
        // right one is not, so the right channel entry is left out.
        assertEquals(Arrays.asList("Stato", "alarm", "TemperaturaFumiInGC", "VentilazionePrincipaleImpostata",
                        "CanalizzazioneSXImpostata"),
                AttributeListBuilder.attributesToShowOnList(heater("LAM_IDRO3_INT32_OUT_PUL_4800"), status(21, true, false, true)));
        assertEquals(Arrays.asList("Stato", "alarm", "CanalizzazioneDXImpostata"),
                AttributeListBuilder.attributesToShowOnList(heater("LAM_PERKO_NTC_2017"), status(0, false, true, false)));
        assertEquals(Arrays.asList("Stato", "alarm", "VentilazionePrincipaleImpostata", "CanalizzazioneDXImpostata",
                        "CanalizzazioneSXImpostata"),
                AttributeListBuilder.attributesToShowOnList(heater("PRILABEX_ARIA_I050_8SEC"), status(21, true, true, true)));
        // With no heater, only the two fixed entries remain, even though every visibility flag is
        // set.
        assertEquals(Arrays.asList("Stato", "alarm"), AttributeListBuilder.attributesToShowOnList(null, status(21, true, true, true)));
    }

    @Test
    public void unknownFirmwareFallsBackToTheIdroDefault() {
        Heater unknown = heater("SOMETHING_ELSE");
        assertEquals(Arrays.asList("TemperaturaAcquaInGC", "PotenzaRealeInKW", "TemperaturaFumiInGC"),
                AttributeListBuilder.attributesToShowOnHeader(unknown, status(0, false, false, false)));
        // Building the header also rewrites the heater's unknown article code to the default type.
        assertEquals(Firmwares.TYPE_DEFAULT, unknown.getCodiceArticolo());
    }

    @Test
    public void headerShowsTheFamilysThreeReadings() {
        // Each family puts a different third reading in the header: ambient for idro, CWS for this
        // code, and smoke for the air radio model, whose first reading is ambient instead of
        // water.
        assertEquals(Arrays.asList("TemperaturaAcquaInGC", "PotenzaRealeInKW", "TemperaturaAmbienteInGC"),
                AttributeListBuilder.attributesToShowOnHeader(heater("idro"), status(20, false, false, false)));
        assertEquals(Arrays.asList("TemperaturaAcquaInGC", "PotenzaRealeInKW", "TemperaturaCWSInGC"),
                AttributeListBuilder.attributesToShowOnHeader(heater("LAM_PERKO_NTC_L023"), status(20, false, false, false)));
        assertEquals(Arrays.asList("TemperaturaAmbienteInGC", "PotenzaRealeInKW", "TemperaturaFumiInGC"),
                AttributeListBuilder.attributesToShowOnHeader(heater("LAMI_ARIA_RADIO_3_4800"), status(0, false, false, false)));
    }
}
