/*
 * Lazily builds one process-wide reactive requery store over the SQLite database described by
 * Models.DEFAULT and returns that same instance on every call. Double-checked locking on a
 * volatile field means only the first caller pays the setup cost.
 */
package it.prilabex.remotecontrol.mvp.components;

import android.content.Context;

import io.requery.Persistable;
import io.requery.android.sqlite.DatabaseSource;
import io.requery.meta.EntityModel;
import io.requery.rx.RxSupport;
import io.requery.rx.SingleEntityStore;
import io.requery.sql.Configuration;
import io.requery.sql.ConfigurationBuilder;
import io.requery.sql.EntityDataStore;

import it.prilabex.remotecontrol.mvp.entities.entities.Models;

public class DbUtils {

    /**
     * Schema version passed to DatabaseSource; raising it makes the SQLite helper run its upgrade
     * path on databases created with a lower version.
     */
    private static final int DB_VERSION = 12;
    private static volatile SingleEntityStore<Persistable> dataStore;

    public static SingleEntityStore<Persistable> getDB(Context context) {
        if (dataStore == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // building a store; the lock object is the EntityDataStore class.
            synchronized (EntityDataStore.class) {
                if (dataStore == null) {
                    final EntityModel model = Models.DEFAULT;
                    DatabaseSource source = new DatabaseSource(context, model, DB_VERSION);
                    source.setLoggingEnabled(true);

                    Configuration configuration = new ConfigurationBuilder(source, model)
                            .build();

                    dataStore = RxSupport
                            .toReactiveStore(new EntityDataStore<>(configuration));
                }
            }
        }
        return dataStore;
    }
}
