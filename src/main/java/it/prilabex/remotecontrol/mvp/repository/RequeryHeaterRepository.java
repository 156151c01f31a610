/*
 * Stores heaters in requery, keyed by MAC and grouped by user. The reads are live queries that
 * re-emit when the table changes. Writes stamp lastEdited and fall back from update to insert when
 * the heater is not stored yet. deleteOldAndInsertNewForUser replaces a user's whole heater set in
 * one transaction. updateTitle reads, edits and upserts in turn.
 */
package it.prilabex.remotecontrol.mvp.repository;

import android.content.Context;
import android.support.annotation.NonNull;

import io.requery.query.Result;
import io.requery.sql.RowCountException;

import it.prilabex.remotecontrol.interfaces.IHeaterRepository;
import it.prilabex.remotecontrol.mvp.entities.entities.Heater;
import it.prilabex.remotecontrol.utils.Logs;

import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Single;

public class RequeryHeaterRepository extends RequeryRepository implements IHeaterRepository {
	public RequeryHeaterRepository(Context context) {
		super(context);
	}

	@Override
	public Observable<Heater> retrieve(String mac) {
		return db()
			.select(Heater.class)
			.where(Heater.MAC.eq(mac))
			.get()
			.toSelfObservable()
			.map(Result::firstOrNull)
			.doOnNext(heater -> Logs.repository("Retrieved heater: " + heater));
	}


	@Override
	public Observable<List<Heater>> retrieveList(final String user) {
		return db()
			.select(Heater.class)
			.where(Heater.USER.eq(user))
			.get()
			.toSelfObservable()
			.filter(x -> x != null)
			.map(Result::toList);
	}

	@Override
	public Single<Heater> upsert(final Heater heater) {
		return Single.create(e -> {
			heater.setLastEdited(new Date());
			try {
				// Updating a heater that is not stored throws RowCountException, which the next
				// catch turns into an insert. Other errors reach the subscriber.
				e.onSuccess(db().update(heater).toBlocking().value());
			} catch (RowCountException rce) {
				// the heater was not stored yet
				e.onSuccess(db().insert(heater).toBlocking().value());
			} catch (Exception t) {
				e.onError(t);
			}
		});
	}

	@Override
	public Single<Boolean> deleteOldAndInsertNewForUser(String userId, List<Heater> remoteStoves) {
		return db().runInTransaction(x -> {
			// deleteForUser maps any row count to true, including zero. So the insert runs even
			// when the user had no heaters before.
			if (deleteForUser(userId).toBlocking().value()) {
				return insertWithLastEditUpdate(remoteStoves).toBlocking().value();
			} else {
				return false;
			}
		});
	}

	@Override
	public Single<Integer> delete(String mac) {
		return db()
			.delete(Heater.class)
			.where(Heater.MAC.eq(mac))
			.get()
			.toSingle();
	}

	@Override
	public Single<Heater> updateTitle(String mac, String shortName) {
		return retrieve(mac)
			.first(h -> h != null)
			.toSingle()
			.map(h -> {
				h.setShortName(shortName);
				return h;
			})
			.flatMap(this::upsert);

	}


	private Single<Boolean> insertWithLastEditUpdate(List<Heater> list) {
		return Single.just(list)
			.map(l -> {
				for (Heater heater : l) {
					// Each heater gets its own new Date, so times within one batch can differ
					// slightly.
					heater.setLastEdited(new Date());
					Logs.repository("Inserting Heater: " + heater.getServerId());
				}
				return l;
			})
			.flatMap(l -> db()
				.insert(l)
				.map(s -> true));
	}

	@NonNull
	private Single<Boolean> deleteForUser(String userId) {
		return
			db()
				.delete(Heater.class)
				.where(Heater.USER.eq(userId))
				.get()
				.toSingle()
				.map(x -> true);
	}
}
