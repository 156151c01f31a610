/*
 * Remembers one heater MAC under a single preference key. retrieve() hands out a shared
 * BehaviorSubject, created on first use with the stored value and fed by onPrefChanged. Writes
 * commit synchronously, and update behaves exactly like create.
 */
package it.prilabex.remotecontrol.mvp.repository;

import android.content.Context;

import it.prilabex.remotecontrol.interfaces.ILastSeenHeaterRepository;

import rx.Observable;
import rx.Single;
import rx.subjects.BehaviorSubject;

public class PrefLastSeenHeaterRepository  extends PrefRepository implements ILastSeenHeaterRepository {

	private static final String LAST_SEEN_STOVE = "last_seen_stove";

	public PrefLastSeenHeaterRepository(Context context) {
		super(context);
	}

	private BehaviorSubject<String> subject;
	@Override
	protected void onPrefChanged() {
		// Changes that arrive before the first retrieve() are dropped, because no subject exists
		// yet to receive them.
		if (subject == null) {
			return;
		}
		subject.onNext(getPref());
	}

	@Override
	protected String listenOn() {
		return LAST_SEEN_STOVE;
	}

	@Override
	public Observable<String> retrieve() {
		if (subject == null) {
			subject = BehaviorSubject.create(getPref());
			// No subscriber exists yet, so this repeats the initial value without a second
			// emission.
			subject.onNext(getPref());
		}
		return subject;
	}

	@Override
	public Single<Boolean> create(String mac) {
		// The value is committed immediately, and the Single just carries the commit result.
		return Single.just(
			editor()
				.putString(LAST_SEEN_STOVE, mac)
				.commit());
	}

	@Override
	public Single<Boolean> delete() {
		return Single.just(
			editor()
				.remove(LAST_SEEN_STOVE)
				.commit());
	}

	@Override
	public Single<Boolean> update(String mac) {
		return create(mac);
	}

	private String getPref() {
		// A missing key yields null, so a subscriber's first value is null until a MAC is stored.
		return pref().getString(LAST_SEEN_STOVE, null);
	}

}
