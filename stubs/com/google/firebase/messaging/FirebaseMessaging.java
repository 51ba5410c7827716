package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import s5.g_2;

/**
 * Stand-in for Firebase Cloud Messaging (not served; no push service here). The device token is
 * made here, once, until deleteToken; topics are kept in memory. {@link #send} is the service's
 * sending side (what a server hands to Firebase): a message to this device's token is handed, on the
 * main thread, to the app's messaging service that the manifest declares for MESSAGING_EVENT.
 */
public final class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private final Set<String> topics = new LinkedHashSet<>();
    private String token;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** getInstance */
    public static FirebaseMessaging h() {
        return getInstance();
    }

    /** getToken */
    public synchronized g_2<String> j() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return g_2.forResult(token);
    }

    /** subscribeToTopic */
    public synchronized g_2<Void> B(String topic) {
        topics.add(topic);
        return g_2.forResult(null);
    }

    /** Sends data to the device with the token; false when no device holds it. */
    public static boolean send(String token, String from, Map<String, String> data) {
        FirebaseMessaging device = instance;
        Application app = ActivityThread.currentApplication();
        synchronized (FirebaseMessaging.class) {
            if (device == null || app == null || device.token == null || !device.token.equals(token)) {
                return false;
            }
        }
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        if (services.isEmpty()) {
            return false;
        }
        String name = services.get(0).serviceInfo.name;
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                FirebaseMessagingService service = (FirebaseMessagingService) Class.forName(name)
                        .getDeclaredConstructor().newInstance();
                service.deliver(app, new RemoteMessage(from, data));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("The messaging service can't be made: " + name, e);
            }
        });
        return true;
    }

    public synchronized g_2<Void> deleteToken() {
        token = null;
        return g_2.forResult(null);
    }
}
