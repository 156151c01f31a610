/*
 * Stores the messaging token under one shared-preferences key. retrieve() lazily creates a
 * BehaviorSubject, and onPrefChanged pushes the current stored value into it, so subscribers get
 * the latest token and later updates. Writes go through editor() and commit.
 */
package it.prilabex.remotecontrol.mvp.repository;

import android.content.Context;

import it.prilabex.remotecontrol.interfaces.IFCMTokenRepository;

import rx.Observable;
import rx.Single;
import rx.subjects.BehaviorSubject;

public class PrefFCMTokenRepository extends PrefRepository implements IFCMTokenRepository {

	private static final String FCM_TOKEN = "fcm_token";

	public PrefFCMTokenRepository(Context context) {
		super(context);
	}

	private BehaviorSubject<String> subject;

	@Override
	protected void onPrefChanged() {
		// Before the first retrieve() call there is no subject, so changes that happen earlier are
		// dropped. The stored value is still read when the subject is created.
		if (subject == null) {
			return;
		}
		subject.onNext(getPref());
	}

	@Override
	protected String listenOn() {
		return FCM_TOKEN;
	}

	@Override
	public Observable<String> retrieve() {
		if (subject == null) {
			// No one is subscribed yet, so the onNext below just replaces the initial value with
			// the same string. A subscriber therefore receives it once.
			subject = BehaviorSubject.create(getPref());
			subject.onNext(getPref());
		}
		return subject;
	}

	@Override
	public Single<Boolean> create(String entity) {
		// Single.just takes an already computed value, so commit() writes synchronously when
		// create() is called, not when the Single is subscribed.
		return Single.just(
			editor()
				.putString(FCM_TOKEN, entity)
				.commit());
	}

	@Override
	public Single<Boolean> delete() {
		return Single.just(
			editor()
				.remove(FCM_TOKEN)
				.commit());
	}

	@Override
	public Single<Boolean> update(String entity) {
		return create(entity);
	}

	private String getPref() {
		// A missing key yields null.
		return pref().getString(FCM_TOKEN, null);
	}

}
