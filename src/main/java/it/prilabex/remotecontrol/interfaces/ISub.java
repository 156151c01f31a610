/*
 * Hands each newly created Rx Subscription to the implementer.
 */
package it.prilabex.remotecontrol.interfaces;

import rx.Subscription;

public interface ISub {
    void onNewSubscription(Subscription subscription);
}
