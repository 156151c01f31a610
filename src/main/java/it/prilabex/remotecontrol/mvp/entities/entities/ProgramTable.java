/*
 * Maps one row of the "program_table" table, keyed by mac, through the same requery pattern.
 * Static attributes pair a column with a Property that reads or writes the entity's field, $TYPE
 * collects them with a factory and a proxy provider, and each instance's EntityProxy serves the
 * public accessors. programList is the one-to-many side opposite Program.PROGRAM_TABLE_ID, so the
 * list and the program_table_id column describe one link from its two ends. Saving or deleting a
 * table cascades to the programs held in that list.
 */
package it.prilabex.remotecontrol.mvp.entities.entities;

import java.util.List;

/**
 * Implementing Persistable marks the class as a requery entity; the mac, programList and
 * isWeeklyEnabled fields it assigns are inherited from AbstractProgramTable.
 */
public class ProgramTable extends AbstractProgramTable implements io.requery.Persistable {

    /** * The referenced {@link java.lang.String} attribute {@code mac}. */
    public static final io.requery.meta.QueryAttribute<ProgramTable, String> MAC = new io.requery.meta.AttributeBuilder<ProgramTable, String>("mac", String.class)
            .setProperty(new io.requery.proxy.Property<ProgramTable, String>() {
                // mac is this table's sole key and the column that Program.PROGRAM_TABLE_ID
                // references. Unlike Program's mac, it declares no index.
                @Override
                public String get(ProgramTable entity) {
                    return entity.mac;
                }

                @Override
                public void set(ProgramTable entity, String value) {
                    // A null mac is stored without a check, in line with setNullable(true).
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
            .build();

    /** * The referenced {@link java.util.List} attribute {@code programList}. */
    public static final io.requery.meta.Attribute<ProgramTable, List<Program>> PROGRAM_LIST = new io.requery.meta.ListAttributeBuilder<ProgramTable, List<Program>, Program>("programList", List.class, Program.class)
            .setProperty(new io.requery.proxy.Property<ProgramTable, List<Program>>() {
                // The attribute is read-only and the class exposes no setter for it, so callers of
                // ProgramTable cannot replace the list through a public method.
                @Override
                public List<Program> get(ProgramTable entity) {
                    return entity.programList;
                }

                @Override
                public void set(ProgramTable entity, List<Program> value) {
                    // The list reference is assigned as given; no copy is made here.
                    entity.programList = value;
                }
            })
            .setPropertyName("programList")
            .setGenerated(false)
            .setReadOnly(true)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setCascadeAction(io.requery.CascadeAction.SAVE, io.requery.CascadeAction.DELETE)
            .setCardinality(io.requery.meta.Cardinality.ONE_TO_MANY)
            .setMappedAttribute(new io.requery.util.function.Supplier<io.requery.meta.Attribute>() {
                // Cascade SAVE and DELETE means that saving or deleting a table also saves or
                // deletes the programs in its list. The mapped attribute is read through a
                // Supplier for the same cross-class initialization reason as in Program.
                @Override
                public io.requery.meta.Attribute get() {
                    return it.prilabex.remotecontrol.mvp.entities.entities.Program.PROGRAM_TABLE_ID;
                }
            })
            .build();

    /** * The referenced {@link java.lang.Boolean} attribute {@code isWeeklyEnabled}. */
    public static final io.requery.meta.QueryAttribute<ProgramTable, Boolean> IS_WEEKLY_ENABLED = new io.requery.meta.AttributeBuilder<ProgramTable, Boolean>("is_weekly_enabled", boolean.class)
            .setProperty(new io.requery.proxy.BooleanProperty<ProgramTable>() {
                // isWeeklyEnabled is a plain boolean column with boxed and primitive accessors.
                @Override
                public Boolean get(ProgramTable entity) {
                    return entity.isWeeklyEnabled;
                }

                @Override
                public void set(ProgramTable entity, Boolean value) {
                    // A null Boolean is ignored rather than unboxed, so the flag keeps its current
                    // value.
                    if (value != null) {
                        entity.isWeeklyEnabled = value;
                    }
                }

                @Override
                public boolean getBoolean(ProgramTable entity) {
                    return entity.isWeeklyEnabled;
                }

                @Override
                public void setBoolean(ProgramTable entity, boolean value) {
                    entity.isWeeklyEnabled = value;
                }
            })
            .setPropertyName("isWeeklyEnabled")
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();


    /** The type instance for {@link it.prilabex.remotecontrol.mvp.entities.entities.ProgramTable}. */
    public static final io.requery.meta.Type<ProgramTable> $TYPE = new io.requery.meta.TypeBuilder<>(ProgramTable.class, "program_table")
            .setBaseType(AbstractProgramTable.class)
            .setCacheable(true)
            .setImmutable(false)
            .setReadOnly(false)
            .setStateless(true)
            .setView(false)
            .setFactory(new io.requery.util.function.Supplier<it.prilabex.remotecontrol.mvp.entities.entities.ProgramTable>() {
                // The factory gives requery a fresh, empty ProgramTable, and each instance gets
                // its own proxy.
                @java.lang.Override
                public it.prilabex.remotecontrol.mvp.entities.entities.ProgramTable get() {
                    return new ProgramTable();
                }
            })
            .setProxyProvider(new io.requery.util.function.Function<it.prilabex.remotecontrol.mvp.entities.entities.ProgramTable, io.requery.proxy.EntityProxy<ProgramTable>>() {
                // This returns the same $proxy field the accessors use.
                @java.lang.Override
                public io.requery.proxy.EntityProxy<ProgramTable> apply(final it.prilabex.remotecontrol.mvp.entities.entities.ProgramTable entity) {
                    return entity.$proxy;
                }
            })
            .addAttribute(IS_WEEKLY_ENABLED)
            .addAttribute(PROGRAM_LIST)
            .addAttribute(MAC)
            .build();

    /**
     * The static $TYPE is already initialized before any instance exists. transient excludes the
     * proxy from Java serialization.
     */
    private final transient io.requery.proxy.EntityProxy<ProgramTable> $proxy = new io.requery.proxy.EntityProxy<>(this, $TYPE);

    /**
     * Gets the value of the {@code mac} property.
     * @return property value
     */
    public String getMac() {
        return $proxy.get(MAC);
    }

    /**
     * Sets the value of the {@code mac} property.
     * @param mac new value
     */
    public void setMac(String mac) {
        $proxy.set(MAC, mac);
    }

    /**
     * Gets the value of the {@code programList} property.
     * @return property value
     */
    public List<Program> getProgramList() {
        // Reads the list through the proxy and PROGRAM_LIST's Property.
        return $proxy.get(PROGRAM_LIST);
    }

    /**
     * Gets the value of the {@code isWeeklyEnabled} property.
     * @return property value
     */
    public boolean isIsWeeklyEnabled() {
        // The Boolean from the proxy is unboxed to the primitive return type.
        return $proxy.get(IS_WEEKLY_ENABLED);
    }

    /**
     * Sets the value of the {@code isWeeklyEnabled} property.
     * @param isWeeklyEnabled new value
     */
    public void setIsWeeklyEnabled(boolean isWeeklyEnabled) {
        $proxy.set(IS_WEEKLY_ENABLED, isWeeklyEnabled);
    }


    /**
     * Equality is decided by the proxies, and any object that is not a ProgramTable, including
     * null, compares false.
     */
    @java.lang.Override public boolean equals(java.lang.Object obj) {
        return obj instanceof it.prilabex.remotecontrol.mvp.entities.entities.ProgramTable && ((it.prilabex.remotecontrol.mvp.entities.entities.ProgramTable) obj).$proxy.equals(this.$proxy);
    }

    /**
     * This uses the same proxy as equals, so equal tables always hash alike.
     */
    @java.lang.Override public int hashCode() {
        return $proxy.hashCode();
    }


}
