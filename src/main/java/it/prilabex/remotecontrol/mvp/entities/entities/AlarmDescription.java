/*
 * Maps the "alarm_description" table, where each row holds a text and its language for one Alarm,
 * linked through an "alarm" column that stores the alarm's MAC. Accessors go through a
 * per-instance EntityProxy, which reads and writes the inherited fields via the Property objects
 * of the static attributes collected in $TYPE. ALARM is the owning many-to-one side of
 * Alarm.DESCRIPTIONS, and ALARM_ID exposes the same column as a plain string for queries. The
 * attribute fields must stay above $TYPE, because statics initialise in textual order.
 */
package it.prilabex.remotecontrol.mvp.entities.entities;

import io.requery.CascadeAction;
import io.requery.Persistable;
import io.requery.ReferentialAction;
import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.Cardinality;
import io.requery.meta.QueryAttribute;
import io.requery.meta.QueryExpression;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.LongProperty;
import io.requery.proxy.Property;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

public class AlarmDescription extends AbstractAlarmDescription implements Persistable {

    /**
     * Transient, so Java serialisation skips it. $TYPE is already set before any instance exists,
     * and the proxy provider in $TYPE returns this object.
     */
    private transient final EntityProxy<AlarmDescription> $proxy = new EntityProxy<>(this, $TYPE);

    /**
     * Only a getter exists because ID is generated and read-only. The value comes from the
     * database and is stored by requery through the LongProperty.
     */
    public long getId() {
        return $proxy.get(ID);
    }

    public Alarm getAlarm() {
        return $proxy.get(ALARM);
    }

    /**
     * The linked Alarm determines the value written to the "alarm" column, namely that alarm's
     * MAC. With cascade SAVE, saving this description also saves the Alarm.
     */
    public void setAlarm(Alarm alarm) {
        $proxy.set(ALARM, alarm);
    }

    public String getDescription() {
        return $proxy.get(DESCRIPTION);
    }

    public void setDescription(String description) {
        $proxy.set(DESCRIPTION, description);
    }

    public String getLanguage() {
        return $proxy.get(LANGUAGE);
    }

    public void setLanguage(String language) {
        $proxy.set(LANGUAGE, language);
    }

    /**
     * Equality and hashing both defer to the proxy, so they stay consistent with each other.
     * Changing one without the other would break hash-based collections of descriptions.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof AlarmDescription &&
                ((AlarmDescription) obj).$proxy.equals($proxy);
    }

    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        return $proxy.toString();
    }

    /**
     * A column-only expression on "alarm", typed as String and with no Property. It is never read
     * into or written from an instance, but it lets queries filter descriptions by an alarm's MAC
     * string without an Alarm object. Its key and cascade settings mirror ALARM, so both describe
     * the same column.
     */
    public static final QueryExpression<String> ALARM_ID =
            new AttributeBuilder<>("alarm", String.class)
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .setForeignKey(true)
                    .setReferencedClass(Alarm.class)
                    .setReferencedAttribute(new Supplier<Attribute>() {             @Override
                    public Attribute get() {
                        return Alarm.MAC;
                    }
                })
                    .setDeleteAction(ReferentialAction.CASCADE)
                    .setUpdateAction(ReferentialAction.CASCADE)
                    .setCascadeAction(CascadeAction.SAVE)
                    .setMappedAttribute(new Supplier<Attribute>() {             @Override
                    public Attribute get() {
                        return Alarm.DESCRIPTIONS;
                    }
                })
                    .build();

    /**
     * Generated primary key. LongProperty lets requery call getLong and setLong without boxing,
     * and the boxed get and set are there for generic callers.
     */
    public static final QueryAttribute<AlarmDescription, Long> ID =
            new AttributeBuilder<AlarmDescription, Long>("id", long.class)
                    .setProperty(new LongProperty<AlarmDescription>() {             @Override
                    public Long get(AlarmDescription alarmDescription) {
                        return alarmDescription.id;
                    }
                    @Override
                    public void set(AlarmDescription alarmDescription, Long value) {
                        // A null is ignored instead of being unboxed, which would throw. For
                        // example, set(d, null) leaves d.id as it was, while set(d, 7L) stores 7.
                        if (value != null)
                            alarmDescription.id = value;
                    }
                    @Override
                    public long getLong(AlarmDescription alarmDescription) {
                        return alarmDescription.id;
                    }
                    @Override
                    public void setLong(AlarmDescription alarmDescription, long value) {
                        alarmDescription.id = value;
                    }
                })
                    .setPropertyName("id")
                    .setKey(true)
                    .setGenerated(true)
                    .setReadOnly(true)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)

                    .build();

    /**
     * Owning many-to-one side: the "alarm" column references Alarm.MAC. The database deletes a
     * description when its alarm row is deleted, and rewrites the column when that MAC changes.
     */
    public static final QueryAttribute<AlarmDescription, Alarm> ALARM =
            new AttributeBuilder<AlarmDescription, Alarm>("alarm", Alarm.class)
                    .setProperty(new Property<AlarmDescription, Alarm>() {             @Override
                    public Alarm get(AlarmDescription alarmDescription) {
                        return alarmDescription.alarm;
                    }
                    @Override
                    public void set(AlarmDescription alarmDescription, Alarm value) {
                        alarmDescription.alarm = value;
                    }
                })
                    .setPropertyName("alarm")
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .setForeignKey(true)
                    .setReferencedClass(Alarm.class)
                    .setReferencedAttribute(new Supplier<Attribute>() {             @Override
                    public Attribute get() {
                        // Suppliers delay the lookup of Alarm.MAC and Alarm.DESCRIPTIONS until
                        // requery asks, because Alarm's static attributes refer back to this class
                        // during initialisation.
                        return Alarm.MAC;
                    }
                })
                    .setDeleteAction(ReferentialAction.CASCADE)
                    .setUpdateAction(ReferentialAction.CASCADE)
                    .setCascadeAction(CascadeAction.SAVE)
                    .setCardinality(Cardinality.MANY_TO_ONE)
                    .setMappedAttribute(new Supplier<Attribute>() {             @Override
                    public Attribute get() {
                        return Alarm.DESCRIPTIONS;
                    }
                })
                    .build();

    /**
     * Stored in column "alarm_description", the same name as the table, while the Java property
     * name is description.
     */
    public static final QueryAttribute<AlarmDescription, String> DESCRIPTION =
            new AttributeBuilder<AlarmDescription, String>("alarm_description", String.class)
                    .setProperty(new Property<AlarmDescription, String>() {             @Override
                    public String get(AlarmDescription alarmDescription) {
                        return alarmDescription.description;
                    }
                    @Override
                    public void set(AlarmDescription alarmDescription, String value) {
                        alarmDescription.description = value;
                    }
                })
                    .setPropertyName("description")
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)

                    .build();

    /**
     * Column "descr_language". No format is enforced here, so any string or null is stored as
     * given.
     */
    public static final QueryAttribute<AlarmDescription, String> LANGUAGE =
            new AttributeBuilder<AlarmDescription, String>("descr_language", String.class)
                    .setProperty(new Property<AlarmDescription, String>() {             @Override
                    public String get(AlarmDescription alarmDescription) {
                        return alarmDescription.language;
                    }
                    @Override
                    public void set(AlarmDescription alarmDescription, String value) {
                        alarmDescription.language = value;
                    }
                })
                    .setPropertyName("language")
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)

                    .build();

    /**
     * Table "alarm_description". ALARM_ID is added with addExpression rather than addAttribute
     * because it has no property on the entity, only a column.
     */
    public static final Type<AlarmDescription> $TYPE =
            new TypeBuilder<>(AlarmDescription.class, "alarm_description")
                    .setBaseType(AbstractAlarmDescription.class)
                    .setCacheable(true)
                    .setImmutable(false)
                    .setReadOnly(false)
                    .setStateless(true)
                    .setView(false)
                    .setFactory(new Supplier<AlarmDescription>() {
                        @Override
                        public AlarmDescription get() {
                            return new AlarmDescription();
                        }
                    })
                    .setProxyProvider(new Function<AlarmDescription, EntityProxy<AlarmDescription>>() {
                        @Override
                        public EntityProxy<AlarmDescription> apply(AlarmDescription alarmDescription) {
                            return alarmDescription.$proxy;
                        }
                    })
                    .addAttribute(LANGUAGE)
                    .addAttribute(DESCRIPTION)
                    .addAttribute(ALARM)
                    .addAttribute(ID)
                    .addExpression(ALARM_ID)
                    .build();
}
