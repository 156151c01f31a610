/*
 * Turns stove parameter codes into display text: format renders a raw integer, adding a degree
 * sign for the temperature codes; label looks up the localized caption for a code; onOffLabel
 * names the stove's operating phase from a Status. All three are stateless static lookups driven
 * by string or integer switches, and label is the only one that throws on an unrecognised code.
 */
package it.prilabex.remotecontrol.attributes;

import android.content.Context;
import android.support.annotation.Nullable;

import it.prilabex.remotecontrol.R;
import it.prilabex.remotecontrol.mvp.entities.entities.Status;

public class AttributeFormatter {

    /**
     * A null or unlisted code yields the bare number, e.g. format("PotenzaRealeInKW", 12) gives
     * "12", while a temperature code with the same value gives "12°".
     */
    public static String format(@Nullable String codiceParametro, int value) {
        if (codiceParametro == null) {
            return String.valueOf(value);
        }
        switch (codiceParametro) {
            case "TemperaturaAmbienteInGC":
            case "TemperaturaAmbienteImpostataInGC":
                return value + "°";
            case "TemperaturaCWSInGC":
            case "TemperaturaCWSImpostataInGC":
                return value + "°";
            case "TemperaturaAcquaInGC":
            case "TemperaturaAcquaImpostataInGC":
                return value + "°";
            case "TemperaturaFumiInGC":
                // The smoke reading alone has a special case: exactly 284 becomes ">284°", while
                // 283 or 285 format as "283°" and "285°".
                if (value == 284) {
                    return ">284°";
                } else {
                    return value + "°";
                }
            case "TemperaturaFumiImpostataInGC":
                return value + "°";
            case "TemperaturaSondaPufferInGC":
                return value + "°";
            case "TemperaturaSondaBoilerInGC":
                return value + "°";
        }
        return String.valueOf(value);
    }

    /**
     * A null code gives an empty caption; the switch matches codes exactly and case-sensitively,
     * and a value and its set-point, minimum or maximum variants share one caption.
     */
    public static String label(Context context, @Nullable String codiceParametro) {
        if (codiceParametro == null) {
            return "";
        }
        switch (codiceParametro) {
            case "heaterName":
                return context.getString(R.string.edit_heater_title);
            case "program_temp":
                return context.getString(R.string.label_status_temp_ambient);
            case "TemperaturaAmbienteInGC":
            case "TemperaturaAmbienteImpostataInGC":
                return context.getString(R.string.label_status_temp_ambient);
            case "TemperaturaCWSInGC":
            case "TemperaturaCWSImpostataInGC":
                return context.getString(R.string.label_status_temp_cws);
            case "TemperaturaAcquaInGC":
            case "TemperaturaAcquaImpostataInGC":
                return context.getString(R.string.label_status_temp_water);
            case "TemperaturaFumiInGC":
            case "TemperaturaFumiImpostataInGC":
                return context.getString(R.string.label_status_temp_smoke);
            case "TemperaturaSondaPufferInGC":
                return context.getString(R.string.label_status_temp_puffer_probe);
            case "TemperaturaSondaBoilerInGC":
                return context.getString(R.string.label_status_temp_boiler_probe);
            case "program_power":
            case "PotenzaStufaImpostata":
                return context.getString(R.string.label_status_target_power);
            case "PotenzaRealeInKW":
                return context.getString(R.string.label_status_real_power);
            case "program_fan":
            case "VentilazionePrincipaleImpostata":
            case "MinVentilazionePrincipaleImpostata":
            case "MaxVentilazionePrincipaleImpostata":
                return context.getString(R.string.label_status_target_main_fan);
            case "CanalizzazioneSXImpostata":
            case "MinCanalizzazioneSXImpostata":
            case "MaxCanalizzazioneSXImpostata":
                return context.getString(R.string.label_status_target_left_channel);
            case "CanalizzazioneDXImpostata":
            case "MinCanalizzazioneDXImpostata":
            case "MaxCanalizzazioneDXImpostata":
                return context.getString(R.string.label_status_target_right_channel);
        }
        // Any code not listed above ends here, so callers must pass only codes covered by the
        // switch or catch the exception.
        throw new RuntimeException("Label not found for " + codiceParametro);
    }

    public static String onOffLabel(Context context, @Nullable Status status) {
    	// A missing status yields fixed Italian text rather than a localized resource.
    	if (status == null)
    		return "Stato nullo";
        // Checked before the state switch so it wins over the plain working label: target power
        // above 1 while real power is exactly 1 in the working state, e.g. target 3, real 1, state
        // working.
        if (status.getTargetPower() > 1 && status.getRealPower() == 1 && status
				.getState() == OnOffStates.ON_OFF_STATE_WORKING)
            return context.getString(R.string.on_off_label_working_moduling);
        // States 0 to 9 map one-to-one to localized phase captions; any other value returns the
        // fixed Italian word "Sconosciuto" instead of a resource.
        switch (status.getState()) {
            case 0:
                return context.getString(R.string.on_off_label_off);
            case 1:
                return context.getString(R.string.on_off_label_pellet_loading);
            case 2:
                return context.getString(R.string.on_off_label_waiting_fire);
            case 3:
                return context.getString(R.string.on_off_label_fire_present);
            case 4:
                return context.getString(R.string.on_off_label_working);
            case 5:
                return context.getString(R.string.on_off_label_brazier_cleanup);
            case 6:
                return context.getString(R.string.on_off_label_final_cleanup);
            case 7:
                return context.getString(R.string.on_off_label_eco_stop);
            case 8:
                return context.getString(R.string.on_off_label_alarm);
            case 9:
                return context.getString(R.string.on_off_label_alarm_memory);
            default:
                return "Sconosciuto";
        }
    }
}
