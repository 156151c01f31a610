/*
 * Maps one row of the "program" table to an object through requery metadata. Each static attribute
 * pairs a column name and its key, index, nullability and relationship flags with a Property whose
 * get and set read or write the matching field on a given entity. The $TYPE descriptor collects
 * those attributes together with a factory and a proxy provider. Each instance builds its own
 * EntityProxy from $TYPE, and every public getter and setter goes through that proxy instead of
 * touching a field. A row is identified by mac together with programNumber, and it belongs to one
 * ProgramTable through the program_table_id column, which points at ProgramTable.MAC and is
 * mirrored on the other side by ProgramTable.PROGRAM_LIST.
 */
package it.prilabex.remotecontrol.mvp.entities.entities;

/**
 * Implementing Persistable marks the class as a requery entity. None of the fields the properties
 * assign (mac, programNumber, temp and the rest) is declared here, so they are inherited from
 * AbstractProgram.
 */
public class Program extends AbstractProgram implements io.requery.Persistable {

    /** * The referenced {@link String} attribute {@code mac}. */
    public static final io.requery.meta.QueryAttribute<Program, String> MAC = new io.requery.meta.AttributeBuilder<Program, String>("mac", String.class)
            .setProperty(new io.requery.proxy.Property<Program, String>() {
                // The property reads the field directly because the public getters route through
                // the proxy, and the proxy in turn calls this property; going back through a
                // getter from here would loop.
                @Override
                public String get(Program entity) {
                    return entity.mac;
                }

                @Override
                public void set(Program entity, String value) {
                    // There is no null check here, unlike the int and boolean properties, so a
                    // null String is stored as given; this matches setNullable(true).
                    entity.mac = value;
                }
            })
            .setPropertyName("mac")
            .setKey(true)
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setIndexed(true)
            .setIndexNames("ix_program_mac")
            .build();
    /**
     * This is the second key column. With setKey(true) on both MAC and this attribute, a program
     * row is identified by the pair (mac, program_number), so the same mac with numbers 1 and 2
     * gives two separate rows. It reuses the index name ix_program_mac, so both columns fall under
     * one index.
     */
    public static final io.requery.meta.QueryAttribute<Program, Integer> PROGRAM_NUMBER = new io.requery.meta.AttributeBuilder<Program, Integer>("program_number", int.class)
            .setProperty(new io.requery.proxy.IntProperty<Program>() {
                // IntProperty gives two access paths: the boxed get/set used by generic attribute
                // access, and getInt/setInt, which work on the primitive.
                @Override
                public Integer get(Program entity) {
                    // On the boxed path the field value is autoboxed to an Integer on the way out.
                    return entity.programNumber;
                }

                @Override
                public void set(Program entity, Integer value) {
                    // A null Integer is skipped rather than unboxed, because unboxing null would
                    // throw a NullPointerException. The field keeps its previous value, so a
                    // programNumber of 5 stays 5 after set(entity, null).
                    if (value != null) {
                        entity.programNumber = value;
                    }
                }

                @Override
                public int getInt(Program entity) {
                    // This is the primitive read path, with no boxing involved.
                    return entity.programNumber;
                }

                @Override
                public void setInt(Program entity, int value) {
                    // The primitive write path has no null case, so setInt always overwrites the
                    // field.
                    entity.programNumber = value;
                }
            })
            .setPropertyName("programNumber")
            .setKey(true)
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setIndexed(true)
            .setIndexNames("ix_program_mac")
            .build();



    /** * The referenced {@link java.lang.String} foreign id attribute {@code programTableId}. */
    public static final io.requery.meta.QueryExpression<String> PROGRAM_TABLE_ID_ID = new io.requery.meta.AttributeBuilder<>("program_table_id", String.class)
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(ProgramTable.class)
            .setReferencedAttribute(new io.requery.util.function.Supplier<io.requery.meta.Attribute>() {
                // This expression has no Property, so it exposes only the raw String key in the
                // program_table_id column, for queries on the key value alone. That column holds a
                // ProgramTable mac, which is why the referenced attribute is ProgramTable.MAC. The
                // reference sits behind a Supplier because Program and ProgramTable each read the
                // other's static attributes; deferring the read to get() means neither class
                // depends on the other having finished initializing first.
                @Override
                public io.requery.meta.Attribute get() {
                    return it.prilabex.remotecontrol.mvp.entities.entities.ProgramTable.MAC;
                }
            })
            .setDeleteAction(io.requery.ReferentialAction.CASCADE)
            .setUpdateAction(io.requery.ReferentialAction.CASCADE)
            .setCascadeAction(io.requery.CascadeAction.SAVE)
            .setMappedAttribute(new io.requery.util.function.Supplier<io.requery.meta.Attribute>() {
                // CASCADE on delete and update tells the database that removing a ProgramTable
                // row, or changing its mac, removes or rewrites the program rows that point at it.
                // The mapped attribute ties this column to the owner's list.
                @Override
                public io.requery.meta.Attribute get() {
                    return it.prilabex.remotecontrol.mvp.entities.entities.ProgramTable.PROGRAM_LIST;
                }
            })
            .build();

    /** * The referenced {@link it.prilabex.remotecontrol.mvp.entities.entities.ProgramTable} attribute {@code programTableId}. */
    public static final io.requery.meta.QueryAttribute<Program,ProgramTable> PROGRAM_TABLE_ID = new io.requery.meta.AttributeBuilder<Program, ProgramTable>("program_table_id", ProgramTable.class)
            .setProperty(new io.requery.proxy.Property<Program, ProgramTable>() {
                // This attribute shares the program_table_id column with PROGRAM_TABLE_ID_ID. Here
                // the stored value is the ProgramTable object itself, while the column underneath
                // holds its mac.
                @Override
                public ProgramTable get(Program entity) {
                    return entity.programTableId;
                }
                @Override
                public void set(Program entity, ProgramTable value) {
                    // The assignment changes only this entity's field; nothing here touches the
                    // owner's programList.
                    entity.programTableId = value;
                }
            })
            .setPropertyName("programTableId")
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(ProgramTable.class)
            .setReferencedAttribute(new io.requery.util.function.Supplier<io.requery.meta.Attribute>() {
                // This points at the same target as PROGRAM_TABLE_ID_ID, ProgramTable.MAC, and
                // reads it lazily for the same cross-class initialization reason.
                @Override
                public io.requery.meta.Attribute get() {
                    return it.prilabex.remotecontrol.mvp.entities.entities.ProgramTable.MAC;
                }
            })
            .setDeleteAction(io.requery.ReferentialAction.CASCADE)
            .setUpdateAction(io.requery.ReferentialAction.CASCADE)
            .setCascadeAction(io.requery.CascadeAction.SAVE)
            .setCardinality(io.requery.meta.Cardinality.MANY_TO_ONE)
            .setMappedAttribute(new io.requery.util.function.Supplier<io.requery.meta.Attribute>() {
                // MANY_TO_ONE, together with this mapping, pairs this attribute with
                // ProgramTable.PROGRAM_LIST as the two ends of one link. Cascade SAVE means that
                // saving a program also saves the ProgramTable it references.
                @Override
                public io.requery.meta.Attribute get() {
                    return it.prilabex.remotecontrol.mvp.entities.entities.ProgramTable.PROGRAM_LIST;
                }
            })
            .build();

    /** * The referenced {@link java.lang.Integer} attribute {@code temp}. */
    public static final io.requery.meta.QueryAttribute<Program, Integer> TEMP = new io.requery.meta.AttributeBuilder<Program, Integer>("temp", int.class)
            .setProperty(new io.requery.proxy.IntProperty<Program>() {
                // temp has no key or index flags, only a plain int column; it follows the same
                // four-accessor pattern as PROGRAM_NUMBER.
                @Override
                public Integer get(Program entity) {
                    return entity.temp;
                }

                @Override
                public void set(Program entity, Integer value) {
                    // As with programNumber, a null is ignored instead of unboxed, so a temp of 24
                    // stays 24 when null is passed.
                    if (value != null) {
                        entity.temp = value;
                    }
                }

                @Override
                public int getInt(Program entity) {
                    return entity.temp;
                }

                @Override
                public void setInt(Program entity, int value) {
                    entity.temp = value;
                }
            })
            .setPropertyName("temp")
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /** * The referenced {@link java.lang.Integer} attribute {@code fan}. */
    public static final io.requery.meta.QueryAttribute<Program, Integer> FAN = new io.requery.meta.AttributeBuilder<Program, Integer>("fan", int.class)
            .setProperty(new io.requery.proxy.IntProperty<Program>() {
                // fan is another plain int column without key or index flags.
                @Override
                public Integer get(Program entity) {
                    return entity.fan;
                }

                @Override
                public void set(Program entity, Integer value) {
                    // A null argument leaves fan at its last value, for example 2 stays 2.
                    if (value != null) {
                        entity.fan = value;
                    }
                }

                @Override
                public int getInt(Program entity) {
                    return entity.fan;
                }

                @Override
                public void setInt(Program entity, int value) {
                    entity.fan = value;
                }
            })
            .setPropertyName("fan")
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /** * The referenced {@link java.lang.Integer} attribute {@code power}. */
    public static final io.requery.meta.QueryAttribute<Program, Integer> POWER = new io.requery.meta.AttributeBuilder<Program, Integer>("power", int.class)
            .setProperty(new io.requery.proxy.IntProperty<Program>() {
                // power is a plain int column; this attribute sets no range or enumeration of
                // allowed values.
                @Override
                public Integer get(Program entity) {
                    return entity.power;
                }

                @Override
                public void set(Program entity, Integer value) {
                    // Null is ignored here too; only setInt or a non-null Integer changes power.
                    if (value != null) {
                        entity.power = value;
                    }
                }

                @Override
                public int getInt(Program entity) {
                    return entity.power;
                }

                @Override
                public void setInt(Program entity, int value) {
                    entity.power = value;
                }
            })
            .setPropertyName("power")
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /** * The referenced {@link java.lang.Boolean} attribute {@code enabled}. */
    public static final io.requery.meta.QueryAttribute<Program, Boolean> ENABLED = new io.requery.meta.AttributeBuilder<Program, Boolean>("enabled", boolean.class)
            .setProperty(new io.requery.proxy.BooleanProperty<Program>() {
                // BooleanProperty mirrors IntProperty: get/set handle Boolean objects for generic
                // access, while getBoolean/setBoolean work on the primitive.
                @Override
                public Boolean get(Program entity) {
                    return entity.enabled;
                }

                @Override
                public void set(Program entity, Boolean value) {
                    // A null Boolean is skipped, because unboxing it would throw; enabled keeps
                    // its current true or false.
                    if (value != null) {
                        entity.enabled = value;
                    }
                }

                @Override
                public boolean getBoolean(Program entity) {
                    return entity.enabled;
                }

                @Override
                public void setBoolean(Program entity, boolean value) {
                    entity.enabled = value;
                }
            })
            .setPropertyName("enabled")
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /** * The referenced {@link java.lang.Integer} attribute {@code startHour}. */
    public static final io.requery.meta.QueryAttribute<Program, Integer> START_HOUR = new io.requery.meta.AttributeBuilder<Program, Integer>("start_hour", int.class)
            .setProperty(new io.requery.proxy.IntProperty<Program>() {
                // startHour is stored as a plain int. No range is declared and nothing here
                // compares it with endHour, so a pair such as 22 and 6 is accepted as given.
                @Override
                public Integer get(Program entity) {
                    return entity.startHour;
                }

                @Override
                public void set(Program entity, Integer value) {
                    // A null start hour leaves the previous value in place.
                    if (value != null) {
                        entity.startHour = value;
                    }
                }

                @Override
                public int getInt(Program entity) {
                    return entity.startHour;
                }

                @Override
                public void setInt(Program entity, int value) {
                    entity.startHour = value;
                }
            })
            .setPropertyName("startHour")
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /** * The referenced {@link java.lang.Integer} attribute {@code endHour}. */
    public static final io.requery.meta.QueryAttribute<Program, Integer> END_HOUR = new io.requery.meta.AttributeBuilder<Program, Integer>("end_hour", int.class)
            .setProperty(new io.requery.proxy.IntProperty<Program>() {
                // endHour is an int column like startHour, with no declared relation between the
                // two.
                @Override
                public Integer get(Program entity) {
                    return entity.endHour;
                }

                @Override
                public void set(Program entity, Integer value) {
                    // A null end hour leaves the previous value in place.
                    if (value != null) {
                        entity.endHour = value;
                    }
                }

                @Override
                public int getInt(Program entity) {
                    return entity.endHour;
                }

                @Override
                public void setInt(Program entity, int value) {
                    entity.endHour = value;
                }
            })
            .setPropertyName("endHour")
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /** * The referenced {@link java.lang.Boolean} attribute {@code day0}. */
    public static final io.requery.meta.QueryAttribute<Program, Boolean> DAY0 = new io.requery.meta.AttributeBuilder<Program, Boolean>("monday", boolean.class)
            .setProperty(new io.requery.proxy.BooleanProperty<Program>() {
                // The property name day0 maps to the column monday. day1 through day6 continue in
                // order through tuesday to sunday, so index 0 means Monday rather than Sunday.
                @Override
                public Boolean get(Program entity) {
                    return entity.day0;
                }

                @Override
                public void set(Program entity, Boolean value) {
                    // A null day flag is ignored, so Monday keeps its current on or off state.
                    if (value != null) {
                        entity.day0 = value;
                    }
                }

                @Override
                public boolean getBoolean(Program entity) {
                    return entity.day0;
                }

                @Override
                public void setBoolean(Program entity, boolean value) {
                    entity.day0 = value;
                }
            })
            .setPropertyName("day0")
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /** * The referenced {@link java.lang.Boolean} attribute {@code day1}. */
    public static final io.requery.meta.QueryAttribute<Program, Boolean> DAY1 = new io.requery.meta.AttributeBuilder<Program, Boolean>("tuesday", boolean.class)
            .setProperty(new io.requery.proxy.BooleanProperty<Program>() {
                // day1 is stored in the tuesday column.
                @Override
                public Boolean get(Program entity) {
                    return entity.day1;
                }

                @Override
                public void set(Program entity, Boolean value) {
                    if (value != null) {
                        entity.day1 = value;
                    }
                }

                @Override
                public boolean getBoolean(Program entity) {
                    return entity.day1;
                }

                @Override
                public void setBoolean(Program entity, boolean value) {
                    entity.day1 = value;
                }
            })
            .setPropertyName("day1")
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /** * The referenced {@link java.lang.Boolean} attribute {@code day2}. */
    public static final io.requery.meta.QueryAttribute<Program, Boolean> DAY2 = new io.requery.meta.AttributeBuilder<Program, Boolean>("wednesday", boolean.class)
            .setProperty(new io.requery.proxy.BooleanProperty<Program>() {
                // day2 is stored in the wednesday column.
                @Override
                public Boolean get(Program entity) {
                    return entity.day2;
                }

                @Override
                public void set(Program entity, Boolean value) {
                    if (value != null) {
                        entity.day2 = value;
                    }
                }

                @Override
                public boolean getBoolean(Program entity) {
                    return entity.day2;
                }

                @Override
                public void setBoolean(Program entity, boolean value) {
                    entity.day2 = value;
                }
            })
            .setPropertyName("day2")
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /** * The referenced {@link java.lang.Boolean} attribute {@code day3}. */
    public static final io.requery.meta.QueryAttribute<Program, Boolean> DAY3 = new io.requery.meta.AttributeBuilder<Program, Boolean>("thursday", boolean.class)
            .setProperty(new io.requery.proxy.BooleanProperty<Program>() {
                // day3 is stored in the thursday column.
                @Override
                public Boolean get(Program entity) {
                    return entity.day3;
                }

                @Override
                public void set(Program entity, Boolean value) {
                    if (value != null) {
                        entity.day3 = value;
                    }
                }

                @Override
                public boolean getBoolean(Program entity) {
                    return entity.day3;
                }

                @Override
                public void setBoolean(Program entity, boolean value) {
                    entity.day3 = value;
                }
            })
            .setPropertyName("day3")
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /** * The referenced {@link java.lang.Boolean} attribute {@code day4}. */
    public static final io.requery.meta.QueryAttribute<Program, Boolean> DAY4 = new io.requery.meta.AttributeBuilder<Program, Boolean>("friday", boolean.class)
            .setProperty(new io.requery.proxy.BooleanProperty<Program>() {
                // day4 is stored in the friday column.
                @Override
                public Boolean get(Program entity) {
                    return entity.day4;
                }

                @Override
                public void set(Program entity, Boolean value) {
                    if (value != null) {
                        entity.day4 = value;
                    }
                }

                @Override
                public boolean getBoolean(Program entity) {
                    return entity.day4;
                }

                @Override
                public void setBoolean(Program entity, boolean value) {
                    entity.day4 = value;
                }
            })
            .setPropertyName("day4")
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /** * The referenced {@link java.lang.Boolean} attribute {@code day5}. */
    public static final io.requery.meta.QueryAttribute<Program, Boolean> DAY5 = new io.requery.meta.AttributeBuilder<Program, Boolean>("saturday", boolean.class)
            .setProperty(new io.requery.proxy.BooleanProperty<Program>() {
                // day5 is stored in the saturday column.
                @Override
                public Boolean get(Program entity) {
                    return entity.day5;
                }

                @Override
                public void set(Program entity, Boolean value) {
                    if (value != null) {
                        entity.day5 = value;
                    }
                }

                @Override
                public boolean getBoolean(Program entity) {
                    return entity.day5;
                }

                @Override
                public void setBoolean(Program entity, boolean value) {
                    entity.day5 = value;
                }
            })
            .setPropertyName("day5")
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /** * The referenced {@link java.lang.Boolean} attribute {@code day6}. */
    public static final io.requery.meta.QueryAttribute<Program, Boolean> DAY6 = new io.requery.meta.AttributeBuilder<Program, Boolean>("sunday", boolean.class)
            .setProperty(new io.requery.proxy.BooleanProperty<Program>() {
                // day6, the last index, is stored in the sunday column.
                @Override
                public Boolean get(Program entity) {
                    return entity.day6;
                }

                @Override
                public void set(Program entity, Boolean value) {
                    if (value != null) {
                        entity.day6 = value;
                    }
                }

                @Override
                public boolean getBoolean(Program entity) {
                    return entity.day6;
                }

                @Override
                public void setBoolean(Program entity, boolean value) {
                    entity.day6 = value;
                }
            })
            .setPropertyName("day6")
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();



    /** The type instance for {@link it.prilabex.remotecontrol.mvp.entities.entities.Program}. */
    public static final io.requery.meta.Type<Program> $TYPE = new io.requery.meta.TypeBuilder<>(Program.class, "program")
            .setBaseType(AbstractProgram.class)
            .setCacheable(true)
            .setImmutable(false)
            .setReadOnly(false)
            .setStateless(true)
            .setView(false)
            .setFactory(new io.requery.util.function.Supplier<it.prilabex.remotecontrol.mvp.entities.entities.Program>() {
                // This factory creates an empty Program for requery to populate. Each call returns
                // a fresh instance, and that instance gets its own proxy from the field
                // initializer.
                @java.lang.Override
                public it.prilabex.remotecontrol.mvp.entities.entities.Program get() {
                    return new Program();
                }
            })
            .setProxyProvider(new io.requery.util.function.Function<it.prilabex.remotecontrol.mvp.entities.entities.Program, io.requery.proxy.EntityProxy<Program>>() {
                // The provider lets requery reach an entity's proxy from outside. It returns the
                // same $proxy object the getters and setters use, so changes made through either
                // path share one state.
                @java.lang.Override
                public io.requery.proxy.EntityProxy<Program> apply(final it.prilabex.remotecontrol.mvp.entities.entities.Program entity) {
                    return entity.$proxy;
                }
            })
            .addAttribute(START_HOUR)
            .addAttribute(DAY6)
            .addAttribute(PROGRAM_TABLE_ID)
            .addAttribute(DAY5)
            .addAttribute(PROGRAM_NUMBER)
            .addAttribute(DAY4)
            .addAttribute(DAY3)
            .addAttribute(POWER)
            .addAttribute(DAY2)
            .addAttribute(DAY1)
            .addAttribute(DAY0)
            .addAttribute(MAC)
            .addAttribute(FAN)
            .addAttribute(TEMP)
            .addAttribute(END_HOUR)
            .addAttribute(ENABLED)
            .addExpression(PROGRAM_TABLE_ID_ID)
            .build();

    /**
     * $TYPE is already built when this runs, because static finals are initialized when the class
     * initializes, before any constructor. transient keeps the proxy out of Java serialization.
     */
    private final transient io.requery.proxy.EntityProxy<Program> $proxy = new io.requery.proxy.EntityProxy<>(this, $TYPE);

    /**
     * Gets the value of the {@code mac} property.
     * @return property value
     */
    public String getMac() {
        // The read goes through the proxy, which reaches MAC's Property.get instead of the field.
        return $proxy.get(MAC);
    }

    /**
     * Sets the value of the {@code mac} property.
     * @param mac new value
     */
    public void setMac(String mac) {
        // Writing through the proxy rather than assigning the field lets requery see the change to
        // this key column.
        $proxy.set(MAC, mac);
    }

    /**
     * Gets the value of the {@code programNumber} property.
     * @return property value
     */
    public int getProgramNumber() {
        // The proxy hands back an Integer, which is unboxed to int on return.
        return $proxy.get(PROGRAM_NUMBER);
    }

    /**
     * Sets the value of the {@code programNumber} property.
     * @param programNumber new value
     */
    public void setProgramNumber(int programNumber) {
        // The int argument is boxed for the proxy's generic set call.
        $proxy.set(PROGRAM_NUMBER, programNumber);
    }

    /**
     * Gets the value of the {@code programTableId} property.
     * @return property value
     */
    public ProgramTable getProgramTableId() {
        // The result is the related ProgramTable object, not the raw mac in program_table_id;
        // PROGRAM_TABLE_ID_ID covers the raw value in queries.
        return $proxy.get(PROGRAM_TABLE_ID);
    }

    /**
     * Sets the value of the {@code programTableId} property.
     * @param programTableId new value
     */
    public void setProgramTableId(ProgramTable programTableId) {
        // Null is accepted, since PROGRAM_TABLE_ID is declared nullable.
        $proxy.set(PROGRAM_TABLE_ID, programTableId);
    }

    /**
     * Gets the value of the {@code temp} property.
     * @return property value
     */
    public int getTemp() {
        // The Integer from the proxy is unboxed to the int return type.
        return $proxy.get(TEMP);
    }

    /**
     * Sets the value of the {@code temp} property.
     * @param temp new value
     */
    public void setTemp(int temp) {
        $proxy.set(TEMP, temp);
    }

    /**
     * Gets the value of the {@code fan} property.
     * @return property value
     */
    public int getFan() {
        return $proxy.get(FAN);
    }

    /**
     * Sets the value of the {@code fan} property.
     * @param fan new value
     */
    public void setFan(int fan) {
        $proxy.set(FAN, fan);
    }

    /**
     * Gets the value of the {@code power} property.
     * @return property value
     */
    public int getPower() {
        // The Integer from the proxy is unboxed to the int return type.
        return $proxy.get(POWER);
    }

    /**
     * Sets the value of the {@code power} property.
     * @param power new value
     */
    public void setPower(int power) {
        $proxy.set(POWER, power);
    }

    /**
     * Gets the value of the {@code enabled} property.
     * @return property value
     */
    public boolean isEnabled() {
        // The Boolean from the proxy is unboxed to the primitive return type.
        return $proxy.get(ENABLED);
    }

    /**
     * Sets the value of the {@code enabled} property.
     * @param enabled new value
     */
    public void setEnabled(boolean enabled) {
        // The boolean is boxed for the proxy's generic set call.
        $proxy.set(ENABLED, enabled);
    }

    /**
     * Gets the value of the {@code startHour} property.
     * @return property value
     */
    public int getStartHour() {
        // The Integer from the proxy is unboxed to int, the same as for the other int getters.
        return $proxy.get(START_HOUR);
    }

    /**
     * Sets the value of the {@code startHour} property.
     * @param startHour new value
     */
    public void setStartHour(int startHour) {
        $proxy.set(START_HOUR, startHour);
    }

    /**
     * Gets the value of the {@code endHour} property.
     * @return property value
     */
    public int getEndHour() {
        return $proxy.get(END_HOUR);
    }

    /**
     * Sets the value of the {@code endHour} property.
     * @param endHour new value
     */
    public void setEndHour(int endHour) {
        $proxy.set(END_HOUR, endHour);
    }

    /**
     * Gets the value of the {@code day0} property.
     * @return property value
     */
    public boolean isDay0() {
        // day0 reads the monday column.
        return $proxy.get(DAY0);
    }

    /**
     * Sets the value of the {@code day0} property.
     * @param day0 new value
     */
    public void setDay0(boolean day0) {
        $proxy.set(DAY0, day0);
    }

    /**
     * Gets the value of the {@code day1} property.
     * @return property value
     */
    public boolean isDay1() {
        return $proxy.get(DAY1);
    }

    /**
     * Sets the value of the {@code day1} property.
     * @param day1 new value
     */
    public void setDay1(boolean day1) {
        $proxy.set(DAY1, day1);
    }

    /**
     * Gets the value of the {@code day2} property.
     * @return property value
     */
    public boolean isDay2() {
        return $proxy.get(DAY2);
    }

    /**
     * Sets the value of the {@code day2} property.
     * @param day2 new value
     */
    public void setDay2(boolean day2) {
        $proxy.set(DAY2, day2);
    }

    /**
     * Gets the value of the {@code day3} property.
     * @return property value
     */
    public boolean isDay3() {
        return $proxy.get(DAY3);
    }

    /**
     * Sets the value of the {@code day3} property.
     * @param day3 new value
     */
    public void setDay3(boolean day3) {
        $proxy.set(DAY3, day3);
    }

    /**
     * Gets the value of the {@code day4} property.
     * @return property value
     */
    public boolean isDay4() {
        return $proxy.get(DAY4);
    }

    /**
     * Sets the value of the {@code day4} property.
     * @param day4 new value
     */
    public void setDay4(boolean day4) {
        $proxy.set(DAY4, day4);
    }

    /**
     * Gets the value of the {@code day5} property.
     * @return property value
     */
    public boolean isDay5() {
        return $proxy.get(DAY5);
    }

    /**
     * Sets the value of the {@code day5} property.
     * @param day5 new value
     */
    public void setDay5(boolean day5) {
        $proxy.set(DAY5, day5);
    }

    /**
     * Gets the value of the {@code day6} property.
     * @return property value
     */
    public boolean isDay6() {
        // day6 reads the sunday column.
        return $proxy.get(DAY6);
    }

    /**
     * Sets the value of the {@code day6} property.
     * @param day6 new value
     */
    public void setDay6(boolean day6) {
        $proxy.set(DAY6, day6);
    }



    /**
     * Two Programs are equal exactly when their proxies are equal. instanceof makes null or any
     * object that is not a Program compare false.
     */
    @java.lang.Override public boolean equals(java.lang.Object obj) {
        return obj instanceof it.prilabex.remotecontrol.mvp.entities.entities.Program && ((it.prilabex.remotecontrol.mvp.entities.entities.Program) obj).$proxy.equals(this.$proxy);
    }

    /**
     * This delegates to the same proxy as equals, so objects that are equal always have equal hash
     * codes.
     */
    @java.lang.Override public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * The text form comes from the proxy, not from the fields.
     */
    @java.lang.Override public java.lang.String toString() {
        return $proxy.toString();
    }

}
