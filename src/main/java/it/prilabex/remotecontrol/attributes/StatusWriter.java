/*
 * Writes a new set point into a Status entity, chosen by attribute keys that StatusReader also
 * uses.
 */
package it.prilabex.remotecontrol.attributes;

import android.support.annotation.Nullable;

import it.prilabex.remotecontrol.mvp.entities.entities.Status;

public class StatusWriter {
    /**
     * Each key names a measured value, but its setter changes the matching target, e.g.
     * "TemperaturaFumiInGC" sets the target smoke temperature and "PotenzaRealeInKW" the target
     * power. Null arguments do nothing, and any other key throws.
     */
    public static void updateTargetAttr(@Nullable final Status entity, @Nullable final String attr, final int value) {
        if (attr != null && entity != null) {
            switch (attr) {
                case "TemperaturaAmbienteInGC":
                    entity.setTempTargetAmbient(value);
                    return;
                case "TemperaturaCWSInGC":
                    entity.setTempTargetCws(value);
                    return;
                case "TemperaturaFumiInGC":
                    entity.setTempTargetSmoke(value);
                    return;
                case "TemperaturaAcquaInGC":
                    entity.setTempTargetWater(value);
                    return;
                case "PotenzaRealeInKW":
                    entity.setTargetPower(value);
                    return;
                default:
                    throw new RuntimeException(attr + " should not be used with updateTargetAttr");
            }
        }
    }
}
