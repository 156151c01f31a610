/*
 * Reactive store of Heater entities: a per-owner list and single heaters by MAC can be observed,
 * while upsert, title update, delete and a per-owner delete-then-insert of a whole list run as
 * Singles.
 */
package it.prilabex.remotecontrol.interfaces;

import it.prilabex.remotecontrol.mvp.entities.entities.Heater;

import java.util.List;

import rx.Observable;
import rx.Single;

public interface IHeaterRepository extends IRepository {
    Observable<List<Heater>> retrieveList(String owner);
    Observable<Heater> retrieve(String macAddress);
    Single<Heater> upsert(Heater heater);
    Single<Heater> updateTitle(String mac, String title);
    Single<Integer> delete(String mac);
    Single<Boolean> deleteOldAndInsertNewForUser(String owner, List<Heater> heaters);
}
