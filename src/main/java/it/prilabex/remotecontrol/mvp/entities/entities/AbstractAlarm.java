/*
 * Describes one device alarm. Gson maps its fields to the JSON keys given in @SerializedName, and
 * requery stores them in the alarm table, building the concrete Alarm entity from this abstract
 * template. Equality and hashing use only mac, receivedAt and alarmCode, never the descriptions.
 * Whether an alarm counts as active depends only on the text of its first description.
 */
package it.prilabex.remotecontrol.mvp.entities.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.requery.CascadeAction;
import io.requery.Column;
import io.requery.Entity;
import io.requery.Key;
import io.requery.OneToMany;
import io.requery.Table;

import java.util.Date;
import java.util.List;

@SuppressWarnings("EqualsAndHashcode")
@Entity(stateless = true)
@Table(name = "alarm")
abstract class AbstractAlarm {

    /**
     * Returns false for a null alarm instead of throwing; otherwise it defers to hasActiveAlarm.
     */
    public static boolean isActive(Alarm alarm) {
        return alarm != null && alarm.hasActiveAlarm();
    }

    @Expose
    @SerializedName(value = "Mac")
    @Column(name = "mac")
    @Key
    String mac;

    @Expose
    @SerializedName(value = "Alarm")
    @Column(name = "alarm_code")
    String alarmCode;

    @Expose
    @SerializedName(value = "CreationDate")
    @Column(name = "received_at")
    Date receivedAt;

    /**
     * Cascade SAVE and DELETE mean that saving or deleting the alarm does the same to these
     * descriptions.
     */
    @Expose
    @SerializedName(value = "Descrizioni")
    @Column(name = "descriptions")
    @OneToMany(cascade = {CascadeAction.DELETE, CascadeAction.SAVE})
    List<AlarmDescription> descriptions;


    @Override
    public int hashCode() {
        int result = mac != null ? mac.hashCode() : 0;
        result = 31 * result + (receivedAt != null ? receivedAt.hashCode() : 0);
        result = 31 * result + (alarmCode != null ? alarmCode.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AbstractAlarm alarm = (AbstractAlarm) o;

        return (mac != null ? mac.equals(alarm.mac) : alarm.mac == null) &&
                (receivedAt != null ? receivedAt.equals(alarm.receivedAt) : alarm.receivedAt == null) &&
                (alarmCode != null ? alarmCode.equals(alarm.alarmCode) : alarm.alarmCode == null);

    }

    /**
     * Returns false for a null or empty list, or when the first entry's text is exactly "NO
     * ALLARME". Any other first text, including null, gives true, and later entries are never
     * read.
     */
    public boolean hasActiveAlarm() {
        return !(descriptions == null ||
                descriptions.isEmpty() ||
                "NO ALLARME".equals(descriptions.get(0).getDescription()));
    }

}
