/*
 * Holds a live state snapshot of one heater, keyed by mac. It contains measured temperatures and
 * power, the target values set on the heater, enable flags for showing or adjusting controls, and
 * auto/off modes for the main fan and the left and right channels. Gson fills it from the JSON
 * keys named in @SerializedName, and requery saves it to the status table, except the transient
 * alarm text. No method reads or combines the values; toString only reports them.
 */
package it.prilabex.remotecontrol.mvp.entities.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.requery.Column;
import io.requery.Entity;
import io.requery.Key;
import io.requery.Table;
import io.requery.Transient;

import java.util.Date;

@SuppressWarnings("EqualsAndHashcode")
@Entity(stateless = true)
@Table(name = "status")
abstract class AbstractStatus {

    /**
     * Primary key, so the table keeps at most one status row per mac, and a newer snapshot for the
     * same mac carries the same key.
     */
    @Expose
    @SerializedName(value = "Mac")
    @Column(name = "mac")
    @Key
    String mac;

    /**
     * Unique column named serverId in camel case, unlike the snake_case columns around it; SQL
     * against this table must use that spelling.
     */
    @Expose
    @SerializedName(value = "HeaterId")
    @Column(name = "serverId", unique = true)
    long serverId;

    /**
     * Shares the UltimaModifica JSON key with Heater.lastEdited.
     */
    @Expose
    @SerializedName(value = "UltimaModifica")
    @Column(name = "last_edited")
    Date lastEdited;

    /**
     * Raw state code; nothing in this class maps it to a meaning.
     */
    @Expose
    @SerializedName(value = "Stato")
    @Column(name = "state")
    int state;

    /**
     * The temperatures and powers are ints, so Gson rejects a fractional JSON number such as 21.5
     * for them.
     */
    @Expose
    @SerializedName(value = "TemperaturaAmbienteInGC")
    @Column(name = "temp_ambient")
    int tempAmbient;

    @Expose
    @SerializedName(value = "TemperaturaFumiInGC")
    @Column(name = "temp_smoke")
    int tempSmoke;

    @Expose
    @SerializedName(value = "TemperaturaAcquaInGC")
    @Column(name = "temp_water")
    int tempWater;

    @Expose
    @SerializedName(value = "TemperaturaAmbienteImpostataInGC")
    @Column(name = "temp_target_ambient")
    int tempTargetAmbient;

    /**
     * The column is spelled tempo_target_smoke, and queries must match it as written.
     */
    @Expose
    @SerializedName(value = "TemperaturaFumiImpostataInGC")
    @Column(name = "tempo_target_smoke")
    int tempTargetSmoke;

    @Expose
    @SerializedName(value = "TemperaturaAcquaImpostataInGC")
    @Column(name = "temp_target_water")
    int tempTargetWater;

    /**
     * Uses the same JSON key as ProgramTable.isWeeklyEnabled, so both entities read the weekly
     * chrono flag from identically named fields.
     */
    @Expose
    @SerializedName(value = "AbilitazioneCronoSettimanale")
    @Column(name = "has_weekly_chrono")
    boolean hasWeeklyChrono;

    @Expose
    @SerializedName(value = "PotenzaRealeInKW")
    @Column(name = "real_power")
    int realPower;

    /**
     * Flags come in Visualizzazione/Regolazione pairs for each control. Each flag is parsed and
     * stored on its own, and nothing here ties one to its partner.
     */
    @Expose
    @SerializedName(value = "AbilitazioneVisualizzazioneVentolaPrincipale")
    @Column(name = "has_main_fan_visual")
    boolean hasMainFanVisual;

    @Expose
    @SerializedName(value = "AbilitazioneRegolazioneVentolaPrincipale")
    @Column(name = "has_main_fan_setting")
    boolean hasMainFanSetting;

    @Expose
    @SerializedName(value = "AbilitazioneVisualizzazioneCanalizzazioneSX")
    @Column(name = "has_left_channel_visual")
    boolean hasLeftChannelVisual;

    /**
     * Same column name as Heater.hasLeftChannelSetting but a different JSON key (Regolazione
     * rather than Gestione); the two are stored in separate tables.
     */
    @Expose
    @SerializedName(value = "AbilitazioneRegolazioneCanalizzazioneSX")
    @Column(name = "has_left_channel_setting")
    boolean hasLeftChannelSetting;

    @Expose
    @SerializedName(value = "AbilitazioneVisualizzazioneCanalizzazioneDX")
    @Column(name = "has_right_channel_visual")
    boolean hasRightChannelVisual;

    @Expose
    @SerializedName(value = "AbilitazioneRegolazioneCanalizzazioneDX")
    @Column(name = "has_right_channel_setting")
    boolean hasRightChannelSetting;

    @Expose
    @SerializedName(value = "AbilitazioneVisualizzazioneSetTemperaturaH20")
    @Column(name = "has_temp_water_visual")
    boolean hasTempWaterVisual;

    @Expose
    @SerializedName(value = "AbilitazioneRegolazioneSetTemperaturaH20")
    @Column(name = "has_temp_water_setting")
    boolean hasTempWaterSetting;

    @Expose
    @SerializedName(value = "TemperaturaSondaPufferInGC")
    @Column(name = "temp_puffer_probe")
    int tempPufferProbe;

    @Expose
    @SerializedName(value = "TemperaturaSondaBoilerInGC")
    @Column(name = "temp_boiler_probe")
    int tempBoilerProbe;

    @Expose
    @SerializedName(value = "PotenzaStufaImpostata")
    @Column(name = "target_power")
    int targetPower;

    /**
     * An int despite the has prefix: it holds the raw value of ValoreAbilitazioneSondaAmbiente,
     * stored unconverted.
     */
    @Expose
    @SerializedName(value = "ValoreAbilitazioneSondaAmbiente")
    @Column(name = "has_ambient_probe")
    int hasAmbientProbe;

    /**
     * targetMinMainFan and targetMaxMainFan sit alongside this target. All three are stored as
     * received, and the target is never clamped into them.
     */
    @Expose
    @SerializedName(value = "VentilazionePrincipaleImpostata")
    @Column(name = "target_main_fan")
    int targetMainFan;

    @Expose
    @SerializedName(value = "MinVentilazionePrincipaleImpostata")
    @Column(name = "target_min_main_fan")
    int targetMinMainFan;

    /**
     * The left (SX) and right (DX) channels follow the same target/min/max pattern as the main
     * fan.
     */
    @Expose
    @SerializedName(value = "CanalizzazioneSXImpostata")
    @Column(name = "target_left_channel")
    int targetLeftChannel;

    @Expose
    @SerializedName(value = "MaxVentilazionePrincipaleImpostata")
    @Column(name = "target_max_main_fan")
    int targetMaxMainFan;

    @Expose
    @SerializedName(value = "MinCanalizzazioneSXImpostata")
    @Column(name = "target_min_left_channel")
    int targetMinLeftChannel;

    @Expose
    @SerializedName(value = "MaxCanalizzazioneSXImpostata")
    @Column(name = "target_max_left_channel")
    int targetMaxLeftChannel;

    @Expose
    @SerializedName(value = "CanalizzazioneDXImpostata")
    @Column(name = "target_right_channel")
    int targetRightChannel;

    @Expose
    @SerializedName(value = "MinCanalizzazioneDXImpostata")
    @Column(name = "target_min_right_channel")
    int targetMinRightChannel;

    @Expose
    @SerializedName(value = "MaxCanalizzazioneDXImpostata")
    @Column(name = "target_max_right_channel")
    int targetMaxRightChannel;

    /**
     * Auto and off flags come in pairs for each channel and for the main fan. Both values of a
     * pair are stored as received, and no rule here relates them.
     */
    @Expose
    @SerializedName(value = "CanalizzazioneDXAuto")
    @Column(name = "is_right_channel_auto")
    boolean isRightChannelAuto;

    @Expose
    @SerializedName(value = "CanalizzazioneDXOff")
    @Column(name = "is_right_channel_off")
    boolean isRightChannelOff;

    @Expose
    @SerializedName(value = "CanalizzazioneSXAuto")
    @Column(name = "is_left_channel_auto")
    boolean isLeftChannelAuto;

    @Expose
    @SerializedName(value = "CanalizzazioneSXOff")
    @Column(name = "is_left_channel_off")
    boolean isLeftChannelOff;

    @Expose
    @SerializedName(value = "VentilazionePrincipaleAuto")
    @Column(name = "is_main_fan_auto")
    boolean isMainFanAuto;

    @Expose
    @SerializedName(value = "VentilazionePrincipaleOff")
    @Column(name = "is_main_fan_off")
    boolean isMainFanOff;

    @Expose
    @SerializedName(value = "TemperaturaCWSInGC")
    @Column(name = "temp_cws")
    int tempCws;

    @Expose
    @SerializedName(value = "TemperaturaCWSImpostataInGC")
    @Column(name = "temp_target_cws")
    int tempTargetCws;

    @Expose
    @SerializedName(value = "Allarmi")
    @Transient
    String alarm;



    /**
     * Lists the stored fields except tempCws and tempTargetCws, and also leaves out alarm; check
     * those fields directly when debugging.
     */
    @Override
    public String toString() {

        return "Status{" +
                "serverId: " + serverId +
                ", mac: '" + mac + '\'' +
                ", lastEdited: " + lastEdited +
                ", state: " + state +
                ", tempAmbient: " + tempAmbient +
                ", tempSmoke: " + tempSmoke +
                ", tempWater: " + tempWater +
                ", tempTargetAmbient: " + tempTargetAmbient +
                ", tempTargetSmoke: " + tempTargetSmoke +
                ", tempTargetWater: " + tempTargetWater +
                ", hasWeeklyChrono: " + hasWeeklyChrono +
                ", realPower: " + realPower +
                ", hasMainFanVisual: " + hasMainFanVisual +
                ", hasMainFanSetting: " + hasMainFanSetting +
                ", hasLeftChannelVisual: " + hasLeftChannelVisual +
                ", hasLeftChannelSetting: " + hasLeftChannelSetting +
                ", hasRightChannelVisual: " + hasRightChannelVisual +
                ", hasRightChannelSetting: " + hasRightChannelSetting +
                ", hasTempWaterVisual: " + hasTempWaterVisual +
                ", hasTempWaterSetting: " + hasTempWaterSetting +
                ", tempPufferProbe: " + tempPufferProbe +
                ", tempBoilerProbe: " + tempBoilerProbe +
                ", targetPower: " + targetPower +
                ", hasAmbientProbe: " + hasAmbientProbe +
                ", targetMainFan: " + targetMainFan +
                ", targetMinMainFan: " + targetMinMainFan +
                ", targetLeftChannel: " + targetLeftChannel +
                ", targetMaxMainFan: " + targetMaxMainFan +
                ", targetMinLeftChannel: " + targetMinLeftChannel +
                ", targetMaxLeftChannel: " + targetMaxLeftChannel +
                ", targetRightChannel: " + targetRightChannel +
                ", targetMinRightChannel: " + targetMinRightChannel +
                ", targetMaxRightChannel: " + targetMaxRightChannel +
                ", isRightChannelAuto: " + isRightChannelAuto +
                ", isRightChannelOff: " + isRightChannelOff +
                ", isLeftChannelAuto: " + isLeftChannelAuto +
                ", isLeftChannelOff: " + isLeftChannelOff +
                ", isMainFanAuto: " + isMainFanAuto +
                ", isMainFanOff: " + isMainFanOff +
                '}';
    }

}
