package it.prilabex.remotecontrol.mvp.repository;

import android.content.Context;

import io.requery.query.Result;
import io.requery.sql.RowCountException;

import it.prilabex.remotecontrol.interfaces.IProgramTableRepository;
import it.prilabex.remotecontrol.mvp.entities.entities.ProgramTable;

import rx.Observable;
import rx.Single;

public class RequeryProgramTableRepository extends RequeryRepository implements IProgramTableRepository {

	public RequeryProgramTableRepository(Context context) {
		super(context);
	}

	/**
	 * Live query that emits the first table for the MAC, or null when none is stored.
	 */
	@Override
	public Observable<ProgramTable> retrieve(String mac) {
		return
			this.db()
				.select(ProgramTable.class)
				.where(ProgramTable.MAC.eq(mac))
				.get()
				.toSelfObservable()
				.filter(x -> x != null)
				.map(Result::firstOrNull);
	}

	/**
	 * A RowCountException from upsert falls back to a plain insert. Any other error goes to the
	 * subscriber.
	 */
	@Override
	public Single<ProgramTable> upsert(ProgramTable entity) {
		return Single.create(e -> {
			try {
				e.onSuccess(this.db().upsert(entity).toBlocking().value());
			} catch (RowCountException rce) {
				e.onSuccess(this.db().insert(entity).toBlocking().value());
			} catch (Exception t) {
				e.onError(t);
			}
		});
	}

	@Override
	public Single<Integer> delete(String mac) {
		return
			this.db()
				.delete(ProgramTable.class)
				.where(ProgramTable.MAC.eq(mac))
				.get()
				.toSingle();
	}
}
