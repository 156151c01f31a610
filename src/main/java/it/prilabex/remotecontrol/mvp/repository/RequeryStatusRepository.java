/*
 * Stores heater Status rows keyed by MAC in the local requery database inherited from
 * RequeryRepository, with reads as Observable and writes as Single. upsert and updateAttr make
 * blocking database calls inside Single.create on whichever thread subscribes, so callers choose
 * the scheduler. retrieve never emits an empty result: when no row matches, it substitutes the
 * placeholder from emptyStatus.
 */
package it.prilabex.remotecontrol.mvp.repository;

import android.content.Context;

import io.requery.sql.RowCountException;

import it.prilabex.remotecontrol.attributes.StatusWriter;
import it.prilabex.remotecontrol.interfaces.IStatusRepository;
import it.prilabex.remotecontrol.mvp.entities.entities.Status;
import it.prilabex.remotecontrol.utils.Logs;

import java.util.Date;

import rx.Observable;
import rx.Single;

public class RequeryStatusRepository extends RequeryRepository implements IStatusRepository {

    public RequeryStatusRepository(Context context) {
        super(context);
    }

    @Override
    public Observable<Status> retrieve(String mac) {
        // Null results are dropped, and each remaining Result yields its first row or, when no row
        // has this MAC, the placeholder from emptyStatus.
        return db()
                .select(Status.class)
                .where(Status.MAC.eq(mac))
                .get()
                .toSelfObservable()
                .filter(result -> result != null)
                .map(result -> result.firstOr(emptyStatus(mac)));
    }

    @Override
    public Single<Integer> delete(String mac) {
        // Emits the count of deleted rows, which is 0 when no row has this MAC.
        return db()
                .delete(Status.class)
                .where(Status.MAC.eq(mac))
                .get()
                .toSingle();
    }

    @Override
    public Single<Status> upsert(final Status toSave) {
        return Single.create(subscriber -> {
            try {
                // Only a missing timestamp is filled in, and it is written onto the caller's
                // object before the update.
                if (toSave.getLastEdited() == null)
                    toSave.setLastEdited(new Date());
                Status updatedStatus = db().update(toSave).toBlocking().value();
                // The key lookup only feeds the log lines; the update's own result is what gets
                // emitted.
                Status actualStatus = db().findByKey(Status.class, toSave.getMac()).toBlocking().value();
                Logs.repository("Status updated: " + updatedStatus);
                Logs.repository("Status  actual: " + actualStatus);
                subscriber.onSuccess(updatedStatus);
            } catch (RowCountException ex) {
                // No row was updated: the status does not exist yet, insert it
                Status insertedStatus = db().insert(toSave).toBlocking().value();
                Status actualStatus = db().findByKey(Status.class, toSave.getMac()).toBlocking().value();
                Logs.repository("Status inserted: " + insertedStatus);
                Logs.repository("Status   actual: " + actualStatus);
                subscriber.onSuccess(insertedStatus);
            }
            catch (Exception ex) {
                subscriber.onError(ex);
            }
        });
    }

    @Override
    public Single<Status> updateAttr(String mac, String attr, int value) {
        return Single.create(subscriber -> {
            try {
                Logs.model("Saving attr " + attr + ": " + value + " to heater " + mac);
                // The MAC is the row key; the fetched row is changed in memory by StatusWriter and
                // then written back, and any failure goes to onError.
                Status status = db().findByKey(Status.class, mac).toBlocking().value();
                StatusWriter.updateTargetAttr(status, attr, value);
                status = db().update(status).toBlocking().value();
                subscriber.onSuccess(status);
            } catch (Exception ex) {
                subscriber.onError(ex);
            }
        });
    }

    /**
     * Builds an unsaved Status holding only the requested MAC and a server id of -1; nothing here
     * writes it to the database.
     */
    private Status emptyStatus(String mac) {
        Status emptyStatus = new Status();
        emptyStatus.setMac(mac);
        emptyStatus.setServerId(-1L);
        return emptyStatus;
    }


}
