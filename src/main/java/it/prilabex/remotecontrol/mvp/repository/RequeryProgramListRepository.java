/*
 * Returns every program stored for one heater MAC as a list. It is a live query, so a new list is
 * emitted whenever the program table changes.
 */
package it.prilabex.remotecontrol.mvp.repository;

import android.content.Context;

import io.requery.query.Result;

import it.prilabex.remotecontrol.interfaces.IProgramListRepository;
import it.prilabex.remotecontrol.mvp.entities.entities.Program;

import java.util.List;

import rx.Observable;

public class RequeryProgramListRepository extends RequeryRepository implements IProgramListRepository {

	public RequeryProgramListRepository(Context context) {
		super(context);
	}

	@Override
	public Observable<List<Program>> retrieve(String mac) {
		return
			db()
				.select(Program.class)
				.where(Program.MAC.eq(mac))
				.get()
				.toSelfObservable()
				.map(Result::toList);
	}

}
