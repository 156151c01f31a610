package it.prilabex.remotecontrol.mvp.entities.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.requery.Column;
import io.requery.Entity;
import io.requery.Generated;
import io.requery.Key;
import io.requery.ManyToOne;
import io.requery.Table;

@Entity(stateless = true)
@Table(name = "alarm_description")
abstract class AbstractAlarmDescription {

    @Expose
    @SerializedName(value = "Descrizione")
    @Column(name = "alarm_description")
    String description;

    @Key
    @Generated
    @Column(name = "id")
    long id;

    @Expose
    @SerializedName(value = "Lingua")
    @Column(name = "descr_language")
    String language;

    @ManyToOne
    @Column(name = "alarm")
    Alarm alarm;

}
