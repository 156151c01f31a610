/*
 * Registers the six entity types in one requery model named "default", which a data store needs to
 * map these classes to tables; the private constructor blocks instantiation.
 */
package it.prilabex.remotecontrol.mvp.entities.entities;

import io.requery.meta.EntityModel;
import io.requery.meta.EntityModelBuilder;

public class Models {

    public static final EntityModel DEFAULT = new EntityModelBuilder("default")
            .addType(AlarmDescription.$TYPE)
            .addType(Alarm.$TYPE)
            .addType(ProgramTable.$TYPE)
            .addType(Heater.$TYPE)
            .addType(Program.$TYPE)
            .addType(Status.$TYPE)
            .build();

    private Models() {
    }
}
