/*
 * Holds the configuration of one heater, keyed by mac: owner email, short name, server id, article
 * code, two color strings, last-edit time, a set of boolean enable flags, and min/max limits for
 * power, temperatures, left and right channel power, chrono program count and chrono ventilation.
 * Gson fills the fields from the JSON keys given in @SerializedName, and requery stores them in
 * the heater table under the @Column names. No method here checks or combines the values; toString
 * is the only behavior, and it prints them all.
 */
package it.prilabex.remotecontrol.mvp.entities.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.requery.Column;
import io.requery.Entity;
import io.requery.Key;
import io.requery.Table;

import java.util.Date;

@SuppressWarnings("EqualsAndHashcode")
@Entity(stateless = true)
@Table(name = "heater")
abstract class AbstractHeater {

    /**
     * Primary key. The Mac JSON key is also the key of the status, alarm, program and
     * program_table entities.
     */
    @Expose
    @SerializedName(value = "Mac")
    @Column(name = "mac")
    @Key
    String mac;

    /**
     * Filled from the OwnerEmail key and stored in user_email.
     */
    @Expose
    @SerializedName(value = "OwnerEmail")
    @Column(name = "user_email")
    String user;

    @Expose
    @SerializedName(value = "Name")
    @Column(name = "short_name")
    String shortName;

    /**
     * Unique column, so two heater rows with the same server id cannot both be stored. A HeaterId
     * key absent from the JSON leaves the default 0.
     */
    @Expose
    @SerializedName(value = "HeaterId")
    @Column(name = "server_id", unique = true)
    long serverId;

    @Expose
    @SerializedName(value = "CodArt")
    @Column(name = "codice_articolo")
    String codiceArticolo;

    /**
     * Both colors are kept as raw strings; nothing here parses them into a color value.
     */
    @Expose
    @SerializedName(value = "ColorPrimary")
    @Column(name = "color_primary")
    String colorPrimary;

    @Expose
    @SerializedName(value = "ColorAccent")
    @Column(name = "color_accent")
    String colorAccent;

    /**
     * Uses the same UltimaModifica JSON key as Status.lastEdited; the Gson date settings decide
     * how that string becomes a Date.
     */
    @Expose
    @SerializedName(value = "UltimaModifica")
    @Column(name = "last_edited")
    Date lastEdited;

    /**
     * Each boolean from here on is an enable flag sent by the server; a key missing from the JSON
     * leaves its flag false.
     */
    @Expose
    @SerializedName(value = "AbilitazioneGestioneCronotermostato")
    @Column(name = "has_chrono_setting")
    boolean hasChronoSetting;

    @Expose
    @SerializedName(value = "AbilitazioneVisualizzazioneCronotermostato")
    @Column(name = "has_chrono_visual")
    boolean hasChronoVisual;

    @Expose
    @SerializedName(value = "AbilitazioneGestioneGiornDiAttivazioneDelCronotermostato")
    @Column(name = "has_chrono_day_setting")
    boolean hasChronoDaySetting;

    @Expose
    @SerializedName(value = "AbilitazioneGestioneDelSetTemperaturaNeiProgrammiDelCronotermostato")
    @Column(name = "has_chrono_temp_setting")
    boolean hasChronoTempSetting;

    @Expose
    @SerializedName(value = "AbilitazioneGestioneDelSetPotenzaNeiProgrammiDelCronotermostato")
    @Column(name = "has_chrono_power_setting")
    boolean hasChronoPowerSetting;

    @Expose
    @SerializedName(value = "AbilitazioneVisualizzazioneGestioneTemperaturaDellaSondaAcqua")
    @Column(name = "has_water_probe_temp_setting")
    boolean hasWaterProbeTempSetting;

    @Expose
    @SerializedName(value = "AbilitazioneVisualizzazioneTemperaturaDellaSondaAcquaBoiler")
    @Column(name = "has_boiler_probe_visual")
    boolean hasBoilerProbeVisual;

    @Expose
    @SerializedName(value = "AbilitazioneVisualizzazioneTemperaturaDellaSondaAcquaPuffer")
    @Column(name = "has_puffer_probe_visual")
    boolean hasPufferProbeVisual;

    @Expose
    @SerializedName(value = "AbilitazioneGestioneCanalizzazioneSX")
    @Column(name = "has_left_channel_setting")
    boolean hasLeftChannelSetting;

    @Expose
    @SerializedName(value = "AbilitazioneGestioneCanalizzazioneDX")
    @Column(name = "has_right_channel_setting")
    boolean hasRightChannelSetting;



    /**
     * Nothing in this class limits the size of a ProgramTable's program list by this value.
     */
    @Expose
    @SerializedName(value = "MaxProgrammiImpostabiliCronoTermostato")
    @Column(name = "max_chrono_program")
    int maxChronoProgram; // max programs settable

    /**
     * The min/max pairs below are stored exactly as received. Nothing here checks that a min does
     * not exceed its max, and nothing clamps a value into a range.
     */
    @Expose
    @SerializedName(value = "MinPotenzaImpostabileCanalizzazioneSX")
    @Column(name = "min_left_channel_power")
    int minLeftChannelPower;

    @Expose
    @SerializedName(value = "MaxPotenzaImpostabileCanalizzazioneSX")
    @Column(name = "max_left_channel_power")
    int maxLeftChannelPower;

    @Expose
    @SerializedName(value = "MinPotenzaImpostabileCanalizzazioneDX")
    @Column(name = "min_right_channel_power")
    int minRightChannelPower;

    @Expose
    @SerializedName(value = "MaxPotenzaImpostabileCanalizzazioneDX")
    @Column(name = "max_right_channel_power")
    int maxRightChannelPower;

    @Expose
    @SerializedName(value = "MinPotenzaImpostabileStufa")
    @Column(name = "min_power")
    int minPower;

    @Expose
    @SerializedName(value = "MaxPotenzaImpostabileStufa")
    @Column(name = "max_power")
    int maxPower;

    @Expose
    @SerializedName(value = "MinTemperaturaAmbienteImpostabile")
    @Column(name = "min_ambient_temp")
    int minAmbientTemp;

    @Expose
    @SerializedName(value = "MaxTemperaturaAmbienteImpostabile")
    @Column(name = "max_ambient_temp")
    int maxAmbientTemp;

    @Expose
    @SerializedName(value = "MinTemperaturaCWSImpostabile")
    @Column(name = "min_cws_temp")
    int minCwsTemp;

    @Expose
    @SerializedName(value = "MaxTemperaturaCWSImpostabile")
    @Column(name = "max_cws_temp")
    int maxCwsTemp;

    @Expose
    @SerializedName(value = "MinTemperaturaAcquaImpostabile")
    @Column(name = "min_water_temp")
    int minWaterTemp;

    @Expose
    @SerializedName(value = "MaxTemperaturaAcquaImpostabile")
    @Column(name = "max_water_temp")
    int maxWaterTemp;

    @Expose
    @SerializedName(value = "AbilitazioneGestioneVentilazioneNeiProgrammiDelCronotermostato")
    @Column(name = "has_chrono_fan_setting")
    boolean hasChronoFanSetting;

    @Expose
    @SerializedName(value = "MinVentilazioneProgrammaCronotermostato")
    @Column(name = "min_chrono_fan")
    int minChronoFan;

    @Expose
    @SerializedName(value = "MaxVentilazioneProgrammaCronotermostato")
    @Column(name = "max_chrono_fan")
    int maxChronoFan;


    /**
     * Prints every field. Each flag label is its JSON key without the Abilitazione prefix, with
     * Visualizzazione shortened to Visual; for example hasChronoVisual prints as
     * VisualCronotermostato and hasChronoSetting as GestioneCronotermostato. The mac and owner
     * email appear verbatim.
     */
    @Override
    public String toString() {
        return "Heater{" +
                "serverId: " + serverId +
                ", lastEdited: " + lastEdited +
                ", mac: '" + mac + '\'' +
                ", user: '" + user + '\'' +
                ", shortName: '" + shortName + '\'' +
                ", codiceArticolo: '" + codiceArticolo + '\'' +
                ", colorPrimary: '" + colorPrimary + '\'' +
                ", colorAccent: '" + colorAccent + '\'' +
                ", VisualCronotermostato: " + hasChronoVisual +
                ", GestioneCronotermostato: " + hasChronoSetting +
                ", GestioneGiornDiAttivazioneDelCronotermostato: " + hasChronoDaySetting +
                ", GestioneDelSetTemperaturaNeiProgrammiDelCronotermostato: " + hasChronoTempSetting +
                ", GestioneDelSetPotenzaNeiProgrammiDelCronotermostato: " + hasChronoPowerSetting +
                ", VisualGestioneTemperaturaDellaSondaAcqua: " + hasWaterProbeTempSetting +
                ", VisualTemperaturaDellaSondaAcquaBoiler: " + hasBoilerProbeVisual +
                ", VisualTemperaturaDellaSondaAcquaPuffer: " + hasPufferProbeVisual +
                ", GestioneCanalizzazioneSX: " + hasLeftChannelSetting  +
                ", GestioneCanalizzazioneDX: " + hasRightChannelSetting +
                ", maxChronoProgram: " + maxChronoProgram +
                ", minLeftChannelPower: " + minLeftChannelPower +
                ", maxLeftChannelPower: " + maxLeftChannelPower +
                ", minRightChannelPower: " + minRightChannelPower +
                ", maxRightChannelPower: " + maxRightChannelPower +
                ", minPower: " + minPower +
                ", maxPower: " + maxPower +
                ", minAmbientTemp: " + minAmbientTemp +
                ", maxAmbientTemp: " + maxAmbientTemp +
                ", minCWSTemp: " + minCwsTemp +
                ", maxCWSTemp: " + maxCwsTemp +
                ", minWaterTemp: " + minWaterTemp +
                ", maxWaterTemp: " + maxWaterTemp +
                ", GestioneVentilazioneNeiProgrammiDelCronotermostato: " + hasChronoFanSetting +
                ", minChronoFan: " + minChronoFan +
                ", maxChronoFan: " + maxChronoFan +
                '}';
    }

}
