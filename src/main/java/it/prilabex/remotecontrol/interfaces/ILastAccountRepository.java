/*
 * Keeps one account string with no key, read as an Observable and written through
 * Boolean-returning Singles.
 */
package it.prilabex.remotecontrol.interfaces;

import rx.Observable;
import rx.Single;

public interface ILastAccountRepository extends IRepository {
    Single<Boolean> create(String account);
    Observable<String> retrieve();
    Single<Boolean> update(String account);
    Single<Boolean> delete();
}
