package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

import s5.g_2;

/**
 * Stand-in for Firebase Cloud Messaging (not served; no push service here). The device token is
 * made here, once, until deleteToken, and kept in the app's data (so a new phone, or an app whose
 * data is cleared, has none); topics are kept in memory. Firebase starts with the app's first call
 * that hands it the app (FirebaseAnalytics.getInstance, made as the app starts; on a phone Firebase's
 * own start-up provider starts it then): {@link #start} gives an app with no token yet a new one and
 * hands it to the app's messaging service (onNewToken), as Firebase's automatic initialization does.
 * {@link #send} is the service's sending side (what a server hands to Firebase): a message to this
 * device's token is handed, on the main thread, to the app's messaging service that the manifest
 * declares for MESSAGING_EVENT.
 */
public final class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private static Application started;

    private final Set<String> topics = new LinkedHashSet<>();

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

    /** Firebase's start in the app's process: an app with no token yet gets one through its messaging service. */
    public static synchronized void start(Context context) {
        Application app = (Application) context.getApplicationContext();
        if (app != started) {
            started = app;
            if (tokens(app).getString("token", null) == null) {
                String token = getInstance().j().getResult();
                toService(app, service -> service.deliverToken(app, token));
            }
        }
    }

    /** getToken */
    public synchronized g_2<String> j() {
        SharedPreferences tokens = tokens(ActivityThread.currentApplication());
        if (tokens.getString("token", null) == null) {
            tokens.edit().putString("token", UUID.randomUUID().toString()).commit();
        }
        return g_2.forResult(tokens.getString("token", null));
    }

    /** The token as the app's data keeps it. */
    private static SharedPreferences tokens(Application app) {
        return app.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
    }

    /** subscribeToTopic */
    public synchronized g_2<Void> B(String topic) {
        topics.add(topic);
        return g_2.forResult(null);
    }

    /** Sends data to the device with the token; false when no device holds it. */
    public static boolean send(String token, String from, Map<String, String> data) {
        Application app = ActivityThread.currentApplication();
        if (app == null || !token.equals(tokens(app).getString("token", null))) {
            return false;
        }
        return toService(app, service -> service.deliver(app, new RemoteMessage(from, data)));
    }

    /** Hands the app's messaging service, created on the main thread, to the delivery; false when the app has none. */
    private static boolean toService(Application app, Consumer<FirebaseMessagingService> delivery) {
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        if (services.isEmpty()) {
            return false;
        }
        String name = services.get(0).serviceInfo.name;
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                delivery.accept((FirebaseMessagingService) Class.forName(name).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("The messaging service can't be made: " + name, e);
            }
        });
        return true;
    }

    public synchronized g_2<Void> deleteToken() {
        tokens(ActivityThread.currentApplication()).edit().remove("token").commit();
        return g_2.forResult(null);
    }
}
