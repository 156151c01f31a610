// Stand-in for Firebase's FirebaseInstanceIdService: the Service told when the install's token
// changes.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Subclasses override onTokenRefresh. Nothing calls it here on its own: a run or a test calls it
 * the way the system would.
 */
public class FirebaseInstanceIdService extends Service {

    /**
     * Called when FirebaseInstanceId.getInstance().getToken() has a new value. Does nothing here.
     */
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
