/*
 * Reactive storage for Alarm records keyed by MAC address: observe one, observe through the
 * retrieveOrNull variant, upsert, delete by MAC with an Integer result, and delete driven by a
 * Status update.
 */
package it.prilabex.remotecontrol.interfaces;

import it.prilabex.remotecontrol.mvp.entities.entities.Alarm;
import it.prilabex.remotecontrol.mvp.entities.entities.Status;

import rx.Observable;
import rx.Single;

public interface IAlarmRepository extends IRepository {
    Observable<Alarm> retrieve(String macAddress);
    Observable<Alarm> retrieveOrNull(String macAddress);
    Single<Alarm> upsert(Alarm data);
    Single<Integer> delete(String macAddress);
    void deleteOnStatusUpdate(Status status);
}
