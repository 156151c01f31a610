/*
 * Holds a single FCM token string with no key, which can be created, observed, updated or deleted
 * asynchronously.
 */
package it.prilabex.remotecontrol.interfaces;

import rx.Observable;
import rx.Single;

public interface IFCMTokenRepository extends IRepository {
    Single<Boolean> create(String token);
    Observable<String> retrieve();
    Single<Boolean> update(String token);
    Single<Boolean> delete();
}
