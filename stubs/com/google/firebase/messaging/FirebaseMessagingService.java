package com.google.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase Cloud Messaging's service (not served; no push service here): Android
 * starts it, and whoever delivers a token or a message calls onNewToken or onMessageReceived;
 * FirebaseMessaging.send delivers a message through {@link #deliver}, and its start a new token
 * through {@link #deliverToken}.
 */
public abstract class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Android's part for one delivered message: the service is created, handles it and is destroyed. */
    final void deliver(Context application, RemoteMessage message) {
        attachBaseContext(application);
        onCreate();
        onMessageReceived(message);
        onDestroy();
    }

    /** The same for a new token. */
    final void deliverToken(Context application, String token) {
        attachBaseContext(application);
        onCreate();
        onNewToken(token);
        onDestroy();
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }
}
