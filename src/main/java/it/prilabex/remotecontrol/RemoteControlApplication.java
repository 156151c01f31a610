package it.prilabex.remotecontrol;

import android.app.Application;

import it.prilabex.remotecontrol.utils.ForegroundWatcher;
import it.prilabex.remotecontrol.utils.Logs;

/**
 * Starts what the app needs once: the watcher of the app going to and from the foreground.
 */
public class RemoteControlApplication extends Application {

    private ForegroundWatcher foregroundWatcher;

    @Override
    public void onCreate() {
        super.onCreate();
        foregroundWatcher = new ForegroundWatcher(this, new ForegroundWatcher.Listener() {
            @Override
            public void onForeground() {
                Logs.ui("App in the foreground");
            }

            @Override
            public void onBackground() {
                Logs.ui("App in the background");
            }
        });
    }

    /**
     * ForegroundWatcher learns from here that the app's UI was hidden.
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        foregroundWatcher.onTrimMemory(level);
    }
}
