/*
 * Delays subscribing to an Observable by a random number of whole seconds.
 */
package it.prilabex.remotecontrol.mvp.components;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class ObRandom {
    public static final int MIN = 1;
    public static final int MAX = 5;

    public static <T> Observable<T> time(Observable<T> obs) {
        return time(obs, MIN, MAX);
    }

    public static <T> Observable<T> time(Observable<T> obs, int min, int max) {
        // The bound max - min + 1 keeps both ends inclusive: with 1 and 5, nextInt(5) gives 0..4,
        // plus 1, so the delay is 1..5 seconds.
        return Observable
                .timer(new Random().nextInt(max - min + 1) + min, TimeUnit.SECONDS)
                .flatMap(ignored -> obs);
    }
}
