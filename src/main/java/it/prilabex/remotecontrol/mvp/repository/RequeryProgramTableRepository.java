package it.prilabex.remotecontrol.mvp.repository;

import android.content.Context;

import io.requery.query.Result;
import io.requery.sql.RowCountException;
import io.requery.util.CollectionObserver;
import io.requery.util.ObservableCollection;

import it.prilabex.remotecontrol.interfaces.IProgramTableRepository;
import it.prilabex.remotecontrol.mvp.entities.entities.Program;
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
	 * subscriber. Of a table read from the store, the cascade writes only the programs its list
	 * marks as added, then reads every program back into the same objects; so all are marked
	 * added first, and the ones edited in place are written instead of overwritten. Tables are
	 * written one at a time: requery commits holding the table's lock, and the live queries the
	 * commit re-runs wait for the connection that a second writer holds while it waits for that
	 * lock.
	 */
	@Override
	public Single<ProgramTable> upsert(ProgramTable entity) {
		return Single.create(e -> {
			synchronized (RequeryProgramTableRepository.class) {
				if (entity.getProgramList() instanceof ObservableCollection) {
					CollectionObserver<Program> changes = ((ObservableCollection<Program>) entity.getProgramList()).observer();
					for (Program program : entity.getProgramList()) changes.elementAdded(program);
				}
				try {
					e.onSuccess(this.db().upsert(entity).toBlocking().value());
				} catch (RowCountException rce) {
					e.onSuccess(this.db().insert(entity).toBlocking().value());
				} catch (Exception t) {
					e.onError(t);
				}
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
