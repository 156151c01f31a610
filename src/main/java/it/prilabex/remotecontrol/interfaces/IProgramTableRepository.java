/*
 * Reactive store of ProgramTable objects keyed by MAC: observe one, upsert a whole table, or
 * delete by MAC with an Integer result.
 */
package it.prilabex.remotecontrol.interfaces;

import it.prilabex.remotecontrol.mvp.entities.entities.ProgramTable;

import rx.Observable;
import rx.Single;

public interface IProgramTableRepository extends IRepository {
    Observable<ProgramTable> retrieve(String macAddress);
    Single<ProgramTable> upsert(ProgramTable programTableObject);
    Single<Integer> delete(String macAddress);
}
