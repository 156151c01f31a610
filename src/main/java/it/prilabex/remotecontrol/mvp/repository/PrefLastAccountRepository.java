/*
 * Keeps the last used account name under one preference key. A lazily created BehaviorSubject
 * replays the current value to subscribers, and onPrefChanged pushes new values into it. create,
 * update and delete commit synchronously when they are called.
 */
package it.prilabex.remotecontrol.mvp.repository;

import android.content.Context;

import it.prilabex.remotecontrol.interfaces.ILastAccountRepository;
import it.prilabex.remotecontrol.utils.Logs;

import rx.Observable;
import rx.Single;
import rx.subjects.BehaviorSubject;

public class PrefLastAccountRepository extends PrefRepository implements ILastAccountRepository {

	private static final String LAST_ACCOUNT = "last_account";

	public PrefLastAccountRepository(Context context) {
		super(context);
	}

	private BehaviorSubject<String> subject;
	@Override
	protected void onPrefChanged() {
		if (subject == null) {
			return;
		}
		// This only has an effect once retrieve() has created the subject. Earlier changes reach
		// subscribers only through the value read at creation.
		subject.onNext(getPref());
	}

	@Override
	protected String listenOn() {
		return LAST_ACCOUNT;
	}

	@Override
	public Observable<String> retrieve() {
		// Logged on every call, including calls that reuse the existing subject.
		Logs.model("Retrieving pref last account");
		if (subject == null) {
			subject = BehaviorSubject.create(getPref());
			subject.onNext(getPref());
		}
		return subject;
	}

	@Override
	public Single<Boolean> create(String account) {
		// The commit runs eagerly, before anyone subscribes, because Single.just receives its
		// result already computed.
		return Single.just(
			editor()
				.putString(LAST_ACCOUNT, account)
				.commit());
	}

	@Override
	public Single<Boolean> delete() {
		return Single.just(
			editor()
				.remove(LAST_ACCOUNT)
				.commit());
	}

	@Override
	public Single<Boolean> update(String account) {
		return create(account);
	}

	private String getPref() {
		// Unlike the token and last-seen-heater stores, a missing key gives an empty string here,
		// not null, so subscribers see "" when no account is stored.
		return pref().getString(LAST_ACCOUNT, "");
	}

}
