/*
 * Checks AttributeFormatter's static helpers, which turn an attribute name and a value into
 * display text, a localized label, or an on/off message read from a Status. It runs under
 * Robolectric so the string resources resolve through a real application Context, and the expected
 * texts are looked up from the same resources.
 */
package it.prilabex.remotecontrol.attributes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import it.prilabex.remotecontrol.R;
import it.prilabex.remotecontrol.mvp.entities.entities.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AttributeFormatterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void temperaturesGetADegreeSignAndTheSmokeTopIsOpenEnded() {
        assertEquals("21°", AttributeFormatter.format("TemperaturaAmbienteImpostataInGC", 21));
        assertEquals("45°", AttributeFormatter.format("TemperaturaSondaBoilerInGC", 45));
        // The smoke reading gets a leading '>' at 284 but not at 283, so 284 is the open top of
        // that scale. The power setting and a null name both get the bare number without a degree
        // sign.
        assertEquals(">284°", AttributeFormatter.format("TemperaturaFumiInGC", 284));
        assertEquals("283°", AttributeFormatter.format("TemperaturaFumiInGC", 283));
        assertEquals("3", AttributeFormatter.format("PotenzaStufaImpostata", 3));
        assertEquals("3", AttributeFormatter.format(null, 3));
    }

    @Test
    public void labelsNameTheAttributeAndItsMinAndMax() {
        assertEquals(context.getString(R.string.label_status_target_main_fan),
                AttributeFormatter.label(context, "MinVentilazionePrincipaleImpostata"));
        assertEquals(context.getString(R.string.label_status_real_power), AttributeFormatter.label(context, "PotenzaRealeInKW"));
        assertEquals(context.getString(R.string.edit_heater_title), AttributeFormatter.label(context, "heaterName"));
        // A null name yields an empty label, while the state attribute "Stato" has no label at all
        // and throws.
        assertEquals("", AttributeFormatter.label(context, null));
        assertThrows(RuntimeException.class, () -> AttributeFormatter.label(context, "Stato"));
    }

    @Test
    public void theOnOffLabelFollowsTheStateAndModulatingWork() {
        Status status = new Status();
        // A fresh Status reads as off.
        assertEquals(context.getString(R.string.on_off_label_off), AttributeFormatter.onOffLabel(context, status));
        status.setState(4);
        // In state 4, real power equal to target power reads as plain working. Dropping real power
        // to 1 against a target of 3 switches the label to the modulating message.
        status.setTargetPower(3);
        status.setRealPower(3);
        assertEquals(context.getString(R.string.on_off_label_working), AttributeFormatter.onOffLabel(context, status));
        status.setRealPower(1);
        assertEquals(context.getString(R.string.on_off_label_working_moduling), AttributeFormatter.onOffLabel(context, status));
        status.setState(9);
        assertEquals(context.getString(R.string.on_off_label_alarm_memory), AttributeFormatter.onOffLabel(context, status));
        // State 12 is past the known states and falls back to a fixed text instead of one of the
        // resource labels.
        status.setState(12);
        assertEquals("Sconosciuto", AttributeFormatter.onOffLabel(context, status));
    }
}
