/*
 * Defines the string keys for heater status values, the alarm, the heater name and program
 * settings, along with annotations that restrict String parameters to those keys. The classes in
 * this package use these constants as switch case labels. Each must therefore stay a compile-time
 * constant, and no two keys in the same switch may share a value, or that switch stops compiling.
 * A new key must be listed in the matching annotation and in each AttributeMetaInfoProvider switch
 * that should accept it.
 */
package it.prilabex.remotecontrol.attributes;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Attributes {

    /**
     * HEATER_NAME is edited through a text selector rather than a slider, and targetAttr maps it
     * to itself.
     */
    public static final String HEATER_NAME = "heaterName";
    public static final String STATUS_STATE = "Stato";

    /**
     * Readings and their target keys come in pairs; targetAttr folds each reading onto its target,
     * and min and max give both keys the same range.
     */
    public static final String STATUS_TEMP_AMBIENT = "TemperaturaAmbienteInGC";
    public static final String STATUS_TARGET_TEMP_AMBIENT = "TemperaturaAmbienteImpostataInGC";

    public static final String STATUS_TEMP_CWS = "TemperaturaCWSInGC";
    public static final String STATUS_TARGET_TEMP_CWS = "TemperaturaCWSImpostataInGC";

    public static final String STATUS_TEMP_SMOKE = "TemperaturaFumiInGC";
    public static final String STATUS_TARGET_TEMP_SMOKE = "TemperaturaFumiImpostataInGC";

    public static final String STATUS_TEMP_WATER = "TemperaturaAcquaInGC";
    public static final String STATUS_TARGET_TEMP_WATER = "TemperaturaAcquaImpostataInGC";

    /**
     * There is no separate reading key for this target; targetAttr maps STATUS_REAL_POWER,
     * declared below, onto it.
     */
    public static final String STATUS_TARGET_POWER = "PotenzaStufaImpostata";

    /**
     * The main fan and both channels each have current, min and max keys, and minTargetAttribute
     * and maxTargetAttribute reach the min and max keys from the current one.
     */
    public static final String STATUS_TARGET_MAIN_FAN = "VentilazionePrincipaleImpostata";
    public static final String STATUS_TARGET_MIN_MAIN_FAN = "MinVentilazionePrincipaleImpostata";
    public static final String STATUS_TARGET_MAX_MAIN_FAN = "MaxVentilazionePrincipaleImpostata";

    public static final String STATUS_TARGET_LEFT_CHANNEL = "CanalizzazioneSXImpostata";
    public static final String STATUS_TARGET_MIN_LEFT_CHANNEL = "MinCanalizzazioneSXImpostata";
    public static final String STATUS_TARGET_MAX_LEFT_CHANNEL = "MaxCanalizzazioneSXImpostata";

    public static final String STATUS_TARGET_RIGHT_CHANNEL = "CanalizzazioneDXImpostata";
    public static final String STATUS_TARGET_MIN_RIGHT_CHANNEL = "MinCanalizzazioneDXImpostata";
    public static final String STATUS_TARGET_MAX_RIGHT_CHANNEL = "MaxCanalizzazioneDXImpostata";

    public static final String ALARM = "alarm";

    //abilitazione probe ambiente
    public static final String STATUS_HAS_AMBIENT_PROBE = "ValoreAbilitazioneSondaAmbiente";
    public static final String STATUS_TEMP_PUFFER_PROBE = "TemperaturaSondaPufferInGC";
    public static final String STATUS_TEMP_BOILER_PROBE = "TemperaturaSondaBoilerInGC";

    public static final String STATUS_REAL_POWER = "PotenzaRealeInKW";

    /**
     * Source retention keeps this annotation out of the compiled classes, so it only drives lint
     * checks; a new status key must be added to this list for annotated parameters to accept it
     * without a warning.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({HEATER_NAME, STATUS_STATE, STATUS_TEMP_AMBIENT,
            STATUS_TARGET_TEMP_AMBIENT, STATUS_TEMP_CWS, STATUS_TARGET_TEMP_CWS, STATUS_TEMP_SMOKE,
            STATUS_TARGET_TEMP_SMOKE, STATUS_TEMP_WATER, STATUS_TARGET_TEMP_WATER, STATUS_TARGET_POWER, STATUS_TARGET_MAIN_FAN,
            STATUS_TARGET_MIN_MAIN_FAN, STATUS_TARGET_MAX_MAIN_FAN, STATUS_TARGET_LEFT_CHANNEL, STATUS_TARGET_MIN_LEFT_CHANNEL,
            STATUS_TARGET_MAX_LEFT_CHANNEL, STATUS_TARGET_RIGHT_CHANNEL, STATUS_TARGET_MIN_RIGHT_CHANNEL, STATUS_TARGET_MAX_RIGHT_CHANNEL, ALARM,
            STATUS_REAL_POWER, STATUS_HAS_MAIN_FAN_SETTING, STATUS_HAS_MAIN_FAN_VISUAL, STATUS_HAS_LEFT_CHANNEL_SETTING, STATUS_HAS_LEFT_CHANNEL_VISUAL,
            STATUS_HAS_RIGHT_CHANNEL_SETTING, STATUS_HAS_RIGHT_CHANNEL_VISUAL, STATUS_HAS_TEMP_WATER_SETTING, STATUS_HAS_TEMP_WATER_VISUAL, STATUS_HAS_AMBIENT_PROBE,
            STATUS_HAS_WEEKLY_CHRONO, STATUS_TEMP_PUFFER_PROBE, STATUS_TEMP_BOILER_PROBE, STATUS_RIGHT_CHANNEL_AUTO, STATUS_RIGHT_CHANNEL_OFF, STATUS_LEFT_CHANNEL_AUTO,
            STATUS_LEFT_CHANNEL_OFF, STATUS_MAIN_FAN_AUTO, STATUS_MAIN_FAN_OFF})
    public @interface StatusAttr{
    }

    /**
     * isSettable reports every capability flag key as not settable, and min and max throw for
     * them.
     */
    public static final String STATUS_HAS_WEEKLY_CHRONO = "AbilitazioneCronoSettimanale";

    public static final String STATUS_HAS_TEMP_WATER_SETTING = "AbilitazioneRegolazioneSetTemperaturaH20";
    public static final String STATUS_HAS_MAIN_FAN_SETTING = "AbilitazioneRegolazioneVentolaPrincipale";
    public static final String STATUS_HAS_LEFT_CHANNEL_SETTING = "AbilitazioneRegolazioneCanalizzazioneSX";
    public static final String STATUS_HAS_RIGHT_CHANNEL_SETTING = "AbilitazioneRegolazioneCanalizzazioneDX";

    public static final String STATUS_HAS_TEMP_WATER_VISUAL = "AbilitazioneVisualizzazioneSetTemperaturaH20";
    public static final String STATUS_HAS_MAIN_FAN_VISUAL = "AbilitazioneVisualizzazioneVentolaPrincipale";
    public static final String STATUS_HAS_LEFT_CHANNEL_VISUAL = "AbilitazioneVisualizzazioneCanalizzazioneSX";
    public static final String STATUS_HAS_RIGHT_CHANNEL_VISUAL = "AbilitazioneVisualizzazioneCanalizzazioneDX";


    /**
     * The auto and off keys are likewise never settable and have no range in min or max.
     */
    public static final String STATUS_RIGHT_CHANNEL_AUTO = "CanalizzazioneDXAuto";
    public static final String STATUS_RIGHT_CHANNEL_OFF = "CanalizzazioneDXOff";

    public static final String STATUS_LEFT_CHANNEL_AUTO = "CanalizzazioneSXAuto";
    public static final String STATUS_LEFT_CHANNEL_OFF = "CanalizzazioneSXOff";

    public static final String STATUS_MAIN_FAN_AUTO= "VentilazionePrincipaleAuto";
    public static final String STATUS_MAIN_FAN_OFF= "VentilazionePrincipaleOff";


    /**
     * Program keys are lowercase, unlike the status keys, and only min and max handle them;
     * targetAttr and isSettable throw for them.
     */
    public static final String PROGRAM_POWER = "program_power";
    public static final String PROGRAM_TEMP = "program_temp";
    public static final String PROGRAM_FAN = "program_fan";
    public static final String PROGRAM_START_HOUR = "program_start_hour";
    public static final String PROGRAM_END_HOUR = "program_end_hour";

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({PROGRAM_TEMP, PROGRAM_POWER, PROGRAM_FAN, PROGRAM_START_HOUR, PROGRAM_END_HOUR})
    public @interface ProgramAttr {
    }

    @Retention(RetentionPolicy.SOURCE)
    @StatusAttr
    public @interface Attribute {
    }

}
