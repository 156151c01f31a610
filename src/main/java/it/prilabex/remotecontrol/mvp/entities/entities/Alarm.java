/*
 * Maps a row of the "alarm" table to a requery entity keyed by MAC address, with a one-to-many
 * list of AlarmDescription rows. Each accessor goes through a per-instance EntityProxy, which
 * reads and writes the inherited fields through the Property objects in the static attribute
 * definitions below. Those attributes are gathered into $TYPE, which the proxy, the factory and
 * Models.DEFAULT all use. Static fields initialise top to bottom, so the attributes must stay
 * above $TYPE, or addAttribute would receive null.
 */
package it.prilabex.remotecontrol.mvp.entities.entities;

import io.requery.CascadeAction;
import io.requery.Persistable;
import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.Cardinality;
import io.requery.meta.ListAttributeBuilder;
import io.requery.meta.QueryAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

import java.util.Date;
import java.util.List;

public class Alarm extends AbstractAlarm implements Persistable {

    /**
     * Transient, so Java serialisation skips it. It is built from $TYPE, which is already set
     * because static initialisation finishes before any instance exists. The proxy provider in
     * $TYPE hands this same proxy back to requery.
     */
    private transient final EntityProxy<Alarm> $proxy = new EntityProxy<>(this, $TYPE);

    /**
     * Reads through the proxy, which fetches the field via MAC's Property. Writes through setMac
     * go the same way, so the proxy can record the entity as changed.
     */
    public String getMac() {
        return $proxy.get(MAC);
    }

    public void setMac(String mac) {
        $proxy.set(MAC, mac);
    }

    /**
     * There is no setter because DESCRIPTIONS is read-only. requery fills the list from the
     * description rows whose "alarm" column holds this alarm's MAC.
     */
    public List<AlarmDescription> getDescriptions() {
        return $proxy.get(DESCRIPTIONS);
    }

    public Date getReceivedAt() {
        return $proxy.get(RECEIVED_AT);
    }

    public void setReceivedAt(Date receivedAt) {
        $proxy.set(RECEIVED_AT, receivedAt);
    }

    public String getAlarmCode() {
        return $proxy.get(ALARM_CODE);
    }

    public void setAlarmCode(String alarmCode) {
        $proxy.set(ALARM_CODE, alarmCode);
    }

    /**
     * Delegates to the proxy. equals and hashCode are not overridden here, so two Alarm objects
     * with the same MAC stay distinct objects, unlike AlarmDescription.
     */
    @Override
    public String toString() {
        return $proxy.toString();
    }

    /**
     * Primary key column "mac", set by the caller rather than generated. AlarmDescription rows use
     * it as their foreign key, so deleting an alarm or changing its MAC cascades to them in the
     * database.
     */
    public static final QueryAttribute<Alarm, String> MAC =
            new AttributeBuilder<Alarm, String>("mac", String.class)
                    .setProperty(new Property<Alarm, String>() {             @Override
                    public String get(Alarm alarm) {
                        return alarm.mac;
                    }
                    @Override
                    public void set(Alarm alarm, String value) {
                        alarm.mac = value;
                    }
                })
                    .setPropertyName("mac")
                    .setKey(true)
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)

                    .build();

    /**
     * One-to-many side of the link: saving or deleting an Alarm also saves or deletes its
     * descriptions. It is read-only because AlarmDescription.ALARM is the owning side that holds
     * the column.
     */
    public static final Attribute<Alarm, List<AlarmDescription>> DESCRIPTIONS =
            new ListAttributeBuilder<Alarm, List<AlarmDescription>, AlarmDescription>("descriptions", List.class, AlarmDescription.class)
                    .setProperty(new Property<Alarm, List<AlarmDescription>>() {             @Override
                    public List<AlarmDescription> get(Alarm alarm) {
                        return alarm.descriptions;
                    }
                    @Override
                    public void set(Alarm alarm, List<AlarmDescription> value) {
                        alarm.descriptions = value;
                    }
                })
                    .setPropertyName("descriptions")
                    .setGenerated(false)
                    .setReadOnly(true)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
                    .setCardinality(Cardinality.ONE_TO_MANY)
                    .setMappedAttribute(new Supplier<Attribute>() {             @Override
                    public Attribute get() {
                        // The Supplier resolves the mapped attribute only when it is called.
                        // AlarmDescription's statics refer back to Alarm.MAC, so an eager
                        // reference during class initialisation could read a field that is still
                        // null.
                        return AlarmDescription.ALARM;
                    }
                })
                    .build();

    public static final QueryAttribute<Alarm, Date> RECEIVED_AT =
            new AttributeBuilder<Alarm, Date>("received_at", Date.class)
                    .setProperty(new Property<Alarm, Date>() {             @Override
                    public Date get(Alarm alarm) {
                        return alarm.receivedAt;
                    }
                    @Override
                    public void set(Alarm alarm, Date value) {
                        alarm.receivedAt = value;
                    }
                })
                    .setPropertyName("receivedAt")
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)

                    .build();

    public static final QueryAttribute<Alarm, String> ALARM_CODE =
            new AttributeBuilder<Alarm, String>("alarm_code", String.class)
                    .setProperty(new Property<Alarm, String>() {             @Override
                    public String get(Alarm alarm) {
                        return alarm.alarmCode;
                    }
                    @Override
                    public void set(Alarm alarm, String value) {
                        alarm.alarmCode = value;
                    }
                })
                    .setPropertyName("alarmCode")
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)

                    .build();

    /**
     * Table "alarm". The factory lets requery create blank instances when loading rows, and the
     * proxy provider lets it reach each instance's $proxy. Stateless and cacheable are passed to
     * requery as they stand.
     */
    public static final Type<Alarm> $TYPE =
            new TypeBuilder<>(Alarm.class, "alarm")
                    .setBaseType(AbstractAlarm.class)
                    .setCacheable(true)
                    .setImmutable(false)
                    .setReadOnly(false)
                    .setStateless(true)
                    .setView(false)
                    .setFactory(new Supplier<Alarm>() {
                        @Override
                        public Alarm get() {
                            return new Alarm();
                        }
                    })
                    .setProxyProvider(new Function<Alarm, EntityProxy<Alarm>>() {
                        @Override
                        public EntityProxy<Alarm> apply(Alarm alarm) {
                            return alarm.$proxy;
                        }
                    })
                    .addAttribute(RECEIVED_AT)
                    .addAttribute(ALARM_CODE)
                    .addAttribute(MAC)
                    .addAttribute(DESCRIPTIONS)

                    .build();
}
