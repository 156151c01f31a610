/*
 * Tracks whether the app is in the foreground from three signals. Any activity resuming marks it
 * foreground, while the screen turning off or a TRIM_MEMORY_UI_HIDDEN trim marks it background.
 * These callbacks share the isForeground flag, and the listener is told only on an actual change,
 * so repeated signals send no repeat notifications. onTrimMemory must be forwarded by the caller,
 * because this class registers only the lifecycle callbacks and the screen-off receiver.
 */
package it.prilabex.remotecontrol.utils;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class ForegroundWatcher {

    private final Listener listener;
    private boolean isForeground;

    /**
     * Both callbacks are registered at construction. A null listener is allowed and only
     * suppresses notifications. The flag starts false, so the first resumed activity sends
     * onForeground.
     */
    public ForegroundWatcher(Application app, Listener listener) {
        this.listener = listener;
        listenForForeground(app);
        listenForScreenTurningOff(app);
    }

    public void onTrimMemory(int level) {
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN && isForeground) {
            isForeground = false;
            notifyBackground();
        }
    }

    private void listenForForeground(Application app) {
        // Only onActivityResumed is overridden, so pausing or stopping an activity never changes
        // the state.
        app.registerActivityLifecycleCallbacks(new SimpleActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                if (!isForeground) {
                    isForeground = true;
                    notifyForeground();
                }
            }
        });
    }

    private void listenForScreenTurningOff(Application app) {
        IntentFilter screenStateFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        app.registerReceiver(new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (isForeground) {
                    isForeground = false;
                    notifyBackground();
                }
            }
        }, screenStateFilter);
    }

    private void notifyBackground() {
        if (listener != null) {
            listener.onBackground();
        }
    }

    private void notifyForeground() {
        if (listener != null) {
            listener.onForeground();
        }
    }

    public boolean isForeground() {
        return isForeground;
    }

    public interface Listener {
        void onForeground();

        void onBackground();
    }

}
