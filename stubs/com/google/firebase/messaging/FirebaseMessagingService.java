// Stand-in for Firebase's FirebaseMessagingService: the Service that receives push messages.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Subclasses override onMessageReceived. Nothing is received from anywhere: a run or a test
 * delivers a message by calling it the way the system would.
 */
public class FirebaseMessagingService extends Service {

    /**
     * Called for each message delivered to the app. Does nothing here.
     */
    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
