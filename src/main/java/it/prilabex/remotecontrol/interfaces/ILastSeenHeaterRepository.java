/*
 * Keeps one heater MAC address with no key, read as an Observable and changed through
 * Boolean-returning Singles.
 */
package it.prilabex.remotecontrol.interfaces;

import rx.Observable;
import rx.Single;

public interface ILastSeenHeaterRepository extends IRepository {
    Single<Boolean> create(String macAddress);
    Observable<String> retrieve();
    Single<Boolean> update(String macAddress);
    Single<Boolean> delete();
}
