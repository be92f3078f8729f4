package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase Cloud Messaging's service (the served firebase-messaging releases are
 * built on AndroidX, which this support-library app can't take, and push can't run on this
 * machine). It holds only what the app's
 * MyFirebaseMessagingService uses: the message callback, and the callback that hands over the
 * device's token. Whoever has a message (a test) hands it to onMessageReceived.
 */
public abstract class FirebaseMessagingService extends Service {

    /** Called with each data message for this device. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /** Called with this device's token when one is issued. */
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
