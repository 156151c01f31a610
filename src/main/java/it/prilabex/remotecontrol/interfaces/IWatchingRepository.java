package it.prilabex.remotecontrol.interfaces;

import rx.Single;

/**
 * Starts or stops watching a heater MAC for the given user.
 */
public interface IWatchingRepository extends IRepository {
    Single<Boolean> postStartWatching(String user, String mac);
    Single<Boolean> postStopWatching(String user, String mac);
}
