/*
 * Asynchronous store of username and password Credentials: create and update report success as a
 * Boolean, retrieve returns one entry by username or the whole list, and delete is by username.
 */
package it.prilabex.remotecontrol.interfaces;

import it.prilabex.remotecontrol.mvp.entities.http.request.Credentials;

import java.util.List;

import rx.Single;

public interface ICredentialRepository extends IRepository {
    Single<Boolean> create(String username, String password);
    Single<Boolean> update(String username, String password);
    Single<Credentials> retrieve(String username);
    Single<List<Credentials>> retrieve();
    Single<Boolean> delete(String username);
}
