/*
 * Reads values out of a Status entity by attribute name, so callers can reach many differently
 * named getters through one string key. rawValue returns the integer for a key, while isAuto and
 * isOff answer mode questions only for the main fan and the two channel keys. StatusWriter writes
 * through some of the same keys. The last two methods derive on/off from the state code, with OFF
 * as the only off value.
 */
package it.prilabex.remotecontrol.attributes;

import android.support.annotation.Nullable;

import it.prilabex.remotecontrol.mvp.entities.entities.Status;

public class StatusReader {
    /**
     * A null entity or null key yields 0 instead of failing, but a non-null key outside this list
     * throws a RuntimeException, so a new key must be added here before it is used.
     */
    public static int rawValue(final Status entity, @Nullable final String attr) {
        if (entity != null && attr != null) {
            switch (attr) {
                case "heaterName":
                    // This key has no numeric value in Status and always reads as 0.
                    return 0;
                case "TemperaturaAmbienteInGC":
                    return entity.getTempAmbient();
                case "TemperaturaCWSInGC":
                    return entity.getTempCws();
                case "TemperaturaFumiInGC":
                    final int tempSmoke = entity.getTempSmoke();
                    // Readings below 30 are shifted up by 255: a stored 10 becomes 265 and 29
                    // becomes 284, while 30 stays 30.
                    return tempSmoke < 30 ? tempSmoke + 255 : tempSmoke;
                case "TemperaturaAcquaInGC":
                    return entity.getTempWater();
                case "TemperaturaAmbienteImpostataInGC":
                    return entity.getTempTargetAmbient();
                case "TemperaturaCWSImpostataInGC":
                    return entity.getTempTargetCws();
                case "TemperaturaFumiImpostataInGC":
                    return entity.getTempTargetSmoke();
                case "TemperaturaAcquaImpostataInGC":
                    return entity.getTempTargetWater();
                case "PotenzaRealeInKW":
                    return entity.getRealPower();
                case "TemperaturaSondaPufferInGC":
                    return entity.getTempPufferProbe();
                case "TemperaturaSondaBoilerInGC":
                    return entity.getTempBoilerProbe();
                case "PotenzaStufaImpostata":
                    return entity.getTargetPower();
                case "ValoreAbilitazioneSondaAmbiente":
                    return entity.getHasAmbientProbe();
                case "VentilazionePrincipaleImpostata":
                    return entity.getTargetMainFan();
                case "MinVentilazionePrincipaleImpostata":
                    return entity.getTargetMinMainFan();
                case "MaxVentilazionePrincipaleImpostata":
                    return entity.getTargetMaxMainFan();
                case "CanalizzazioneSXImpostata":
                    return entity.getTargetLeftChannel();
                case "MinCanalizzazioneSXImpostata":
                    return entity.getTargetMinLeftChannel();
                case "MaxCanalizzazioneSXImpostata":
                    return entity.getTargetMaxLeftChannel();
                case "CanalizzazioneDXImpostata":
                    return entity.getTargetRightChannel();
                case "MinCanalizzazioneDXImpostata":
                    return entity.getTargetMinRightChannel();
                case "MaxCanalizzazioneDXImpostata":
                    return entity.getTargetMaxRightChannel();
                default:
                    throw new RuntimeException("RawValue not found for " + attr);
            }
        } else return 0;
    }

    /**
     * Only the main fan and left/right channel keys have an auto flag; any other key, or a null
     * argument, gives false.
     */
    public static boolean isAuto(@Nullable final Status entity, @Nullable final String attr) {
        if (attr != null && entity != null) {
            switch (attr) {
                case "VentilazionePrincipaleImpostata":
                    return entity.isIsMainFanAuto();
                case "CanalizzazioneSXImpostata":
                    return entity.isIsLeftChannelAuto();
                case "CanalizzazioneDXImpostata":
                    return entity.isIsRightChannelAuto();
                default:
                    return false;
            }
        } else return false;
    }

    /**
     * Uses the same three keys as isAuto but reads the off flags instead; other keys and nulls
     * give false.
     */
    public static boolean isOff(@Nullable final Status entity, @Nullable final String attr) {
        if (attr != null && entity != null) {
            switch (attr) {
                case "VentilazionePrincipaleImpostata":
                    return entity.isIsMainFanOff();
                case "CanalizzazioneSXImpostata":
                    return entity.isIsLeftChannelOff();
                case "CanalizzazioneDXImpostata":
                    return entity.isIsRightChannelOff();
                default:
                    return false;
            }
        } else return false;
    }

    /**
     * Returns 1 when the state is OFF (0) and 0 for every other state, the reverse of isHeaterOn;
     * unlike the methods above, a null entity is not checked.
     */
    public static int getInvertedOnOffState(final Status entity) {
        return entity.getState() == OnOffStates.ON_OFF_STATE_OFF ? 1 : 0;
    }

    public static boolean isHeaterOn(final Status entity) {
        return entity.getState() != OnOffStates.ON_OFF_STATE_OFF;
    }
}
