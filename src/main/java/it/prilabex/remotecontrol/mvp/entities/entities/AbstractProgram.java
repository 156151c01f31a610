/*
 * Represents one chronothermostat time slot for a heater, stored in the program table and read
 * from JSON. A slot is identified by mac plus program number. It carries an enabled flag, power,
 * temperature and fan setpoints, start and end hours, and seven weekday flags, and it links to its
 * owning ProgramTable through program_table_id.
 */
package it.prilabex.remotecontrol.mvp.entities.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.requery.Column;
import io.requery.Entity;
import io.requery.Index;
import io.requery.Key;
import io.requery.ManyToOne;
import io.requery.Table;

@Entity(stateless = true)
@Table(name = "program")
abstract class AbstractProgram {

    @Expose
    @SerializedName("Mac")
    @Column(name = "mac")
    @Index(value = "ix_program_mac")
    @Key
    String mac;

    /**
     * Second half of the composite key, and also part of index ix_program_mac. A program number
     * may repeat across macs but not within one mac.
     */
    @Expose
    @SerializedName("NumeroProgramma")
    @Column(name = "program_number")
    @Index(value = "ix_program_mac")
    @Key
    int programNumber;

    @Expose
    @SerializedName("AbilitazioneProgramma")
    @Column(name = "enabled")
    boolean enabled;

    @Expose
    @SerializedName("SetPotenzaProgramma")
    @Column(name = "power")
    int power;

    @Expose
    @SerializedName("SetTemperaturaProgramma")
    @Column(name = "temp")
    int temp;

    @Expose
    @SerializedName("SetVentilazioneProgramma")
    @Column(name = "fan")
    int fan;

    @Expose
    @SerializedName("OrarioStartProgramma")
    @Column(name = "start_hour")
    int startHour;

    @Expose
    @SerializedName("OrarioStopProgramma")
    @Column(name = "end_hour")
    int endHour;

    /**
     * day0 is Monday through day6 Sunday, following the column names.
     */
    @Expose
    @SerializedName("AbilitatoLunedi")
    @Column(name = "monday")
    boolean day0;

    @Expose
    @SerializedName("AbilitatoMartedi")
    @Column(name = "tuesday")
    boolean day1;

    @Expose
    @SerializedName("AbilitatoMercoledi")
    @Column(name = "wednesday")
    boolean day2;

    @Expose
    @SerializedName("AbilitatoGiovedi")
    @Column(name = "thursday")
    boolean day3;

    @Expose
    @SerializedName("AbilitatoVenerdi")
    @Column(name = "friday")
    boolean day4;

    @Expose
    @SerializedName("AbilitatoSabato")
    @Column(name = "saturday")
    boolean day5;

    @Expose
    @SerializedName("AbilitatoDomenica")
    @Column(name = "sunday")
    boolean day6;

    @ManyToOne
    @Column(name = "program_table_id")
    ProgramTable programTableId;

}
