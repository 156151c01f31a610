/*
 * Reactive store of heater Status keyed by MAC: observe, upsert, change one named integer
 * attribute, or delete, with every write returned as a Single.
 */
package it.prilabex.remotecontrol.interfaces;

import it.prilabex.remotecontrol.mvp.entities.entities.Status;

import rx.Observable;
import rx.Single;

public interface IStatusRepository extends IRepository {
    Observable<Status> retrieve(String macAddress);
    Single<Status> upsert(Status data);
    Single<Status> updateAttr(String mac, String attribute, int value);
    Single<Integer> delete(String macAddress);
}
