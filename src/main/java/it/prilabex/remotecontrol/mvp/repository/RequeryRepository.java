/*
 * Base class for the requery-backed repositories. It fetches the reactive entity store from
 * DbUtils once, in the constructor, and gives subclasses access to it through db(). onDestroy
 * releases nothing.
 */
package it.prilabex.remotecontrol.mvp.repository;

import android.content.Context;

import io.requery.Persistable;
import io.requery.rx.SingleEntityStore;

import it.prilabex.remotecontrol.interfaces.IRepository;
import it.prilabex.remotecontrol.mvp.components.DbUtils;

public class RequeryRepository implements IRepository {
	private final SingleEntityStore<Persistable> db;

	public RequeryRepository(Context context) {
		this.db = DbUtils.getDB(context);
	}

	protected SingleEntityStore<Persistable> db() {
		return db;
	}

	@Override
	public void onDestroy() {
	}
}
