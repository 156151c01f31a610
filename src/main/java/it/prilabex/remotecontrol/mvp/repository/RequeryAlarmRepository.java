/*
 * Stores heater alarms keyed by MAC in requery, each with a list of description rows whose
 * ALARM_ID is that MAC. retrieve() is a live query that attaches descriptions through a second
 * live query, while retrieveOrNull() reads once. upsert() replaces the descriptions and then
 * stores or removes the alarm in one transaction. deleteOnStatusUpdate() removes the stored alarm
 * when a status report shows alarm code "0" or "00".
 */
package it.prilabex.remotecontrol.mvp.repository;

import android.content.Context;

import io.requery.query.Result;
import io.requery.sql.RowCountException;

import it.prilabex.remotecontrol.interfaces.IAlarmRepository;
import it.prilabex.remotecontrol.mvp.components.ErrorHandler;
import it.prilabex.remotecontrol.mvp.entities.entities.Alarm;
import it.prilabex.remotecontrol.mvp.entities.entities.AlarmDescription;
import it.prilabex.remotecontrol.mvp.entities.entities.Status;
import it.prilabex.remotecontrol.utils.Logs;

import rx.Observable;
import rx.Single;
import rx.schedulers.Schedulers;

public class RequeryAlarmRepository extends RequeryRepository implements IAlarmRepository {

	public RequeryAlarmRepository(Context context) {
		super(context);
	}

	/**
	 * Live query: toSelfObservable re-emits on table changes. It emits null when no alarm matches;
	 * otherwise descriptions are attached first, by a live query that replaces the one of the
	 * previous emission.
	 */
	@Override
	public Observable<Alarm> retrieve(String heaterId) {
		return
			db()
				.select(Alarm.class)
				.where(Alarm.MAC.eq(heaterId))
				.get()
				.toSelfObservable()
				.map(Result::firstOrNull)
				.switchMap(this::fillDescriptions);
	}

	@Override
	public Observable<Alarm> retrieveOrNull(String heaterId) {
		return
			db()
				.select(Alarm.class)
				.where(Alarm.MAC.eq(heaterId))
				.get()
				.toObservable()
				.firstOrDefault(null);
	}

	@Override
	public Single<Alarm> upsert(final Alarm alarm) {
		return db().runInTransaction(blockingEntityStore -> {
			try {
				// Old descriptions are removed first, inside the same transaction, so none are
				// left over from a previous version of this alarm.
				blockingEntityStore.delete(AlarmDescription.class).where(AlarmDescription.ALARM_ID.eq(alarm.getMac())).get().value();
				if (Alarm.isActive(alarm)) {
					// An update that touches no row raises RowCountException, which sends a new
					// alarm to the insert below.
					return blockingEntityStore.update(alarm);
				} else {
					// An inactive alarm is removed rather than stored, and the transaction then
					// yields null, whether or not a row existed.
					blockingEntityStore.delete(Alarm.class).where(Alarm.MAC.eq(alarm.getMac())).get().value();
					return null;
				}
			} catch (RowCountException rce) {
				// the alarm was not stored yet
				return blockingEntityStore.insert(alarm);
			}
		});
	}

	@Override
	public Single<Integer> delete(String heaterId) {
		return
			db()
				.delete(Alarm.class)
				.where(Alarm.MAC.eq(heaterId))
				.get()
				.toSingle();
	}


	@Override
	public void deleteOnStatusUpdate(Status statusUpdated) {
		// Only the codes "0" and "00" trigger the delete. A null alarm code or any other value
		// leaves the stored alarm as it is.
		if (statusUpdated.getAlarm() != null
			&& ("0".equals(statusUpdated.getAlarm()) || "00".equals(statusUpdated.getAlarm()))) {

			// Fire-and-forget on the io scheduler: the caller returns before the delete finishes,
			// and failures go to ErrorHandler.
			delete(statusUpdated.getMac())
				.subscribeOn(Schedulers.io())
				.subscribe(x -> Logs.repository("Alarms deleted: " + x), ErrorHandler::analyzeError);
		}
	}


	private Observable<Alarm> fillDescriptions(Alarm alarm) {
		if (alarm == null) {
			// Emitting null keeps a no-alarm result flowing through switchMap instead of emitting
			// nothing.
			return Observable.just(null);
		}

		return db()
			.select(AlarmDescription.class)
			.where(AlarmDescription.ALARM_ID.eq(alarm.getMac()))
			.get()
			.toSelfObservable()
			.map(Result::toList)
			.map(list -> {
				// The same Alarm instance is filled in place each time the descriptions change, so
				// every emission returns that one object.
				alarm.getDescriptions().clear();
				alarm.getDescriptions().addAll(list);
				return alarm;
			});
	}
}
