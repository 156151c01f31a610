package it.prilabex.remotecontrol.interfaces;

import rx.Single;

/**
 * Starts or stops watching a heater MAC for the given FCM token.
 */
public interface IWatchingRepository extends IRepository {
    Single<Boolean> postStartWatching(String mac, String fcmToken);
    Single<Boolean> postStopWatching(String mac, String fcmToken);
}
