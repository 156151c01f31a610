/*
 * Asynchronous per-username token store: create, read, update and delete a token string keyed by
 * username.
 */
package it.prilabex.remotecontrol.interfaces;

import rx.Single;

public interface ITokenRepository extends IRepository {
    Single<Boolean> create(String username, String token);
    Single<String> retrieve(String username);
    Single<Boolean> update(String username, String token);
    Single<Boolean> delete(String username);
}
