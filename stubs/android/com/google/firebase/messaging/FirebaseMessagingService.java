/*
 * Stand-in for Firebase's FirebaseMessagingService (no registry serves Firebase): a plain Service
 * whose onMessageReceived subclasses override; whoever delivers a push message calls it.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
