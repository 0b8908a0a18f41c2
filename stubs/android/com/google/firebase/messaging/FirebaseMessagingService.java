/*
 * Stand-in for Firebase Cloud Messaging's service base, a service that can't be had here: a
 * Service whose two callbacks the app overrides; nothing delivers messages to it but a test.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Lacks the SDK's onDeletedMessages and onMessageSent callbacks.
 */
public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
