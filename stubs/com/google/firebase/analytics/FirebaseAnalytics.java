package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Analytics (not served; no analytics service here). It keeps the user id
 * and properties that the app sets and writes each event to the log instead of sending it. Its
 * getInstance is the app's first call that hands Firebase the app: Firebase starts there
 * (FirebaseMessaging.start).
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private final Map<String, String> userProperties = new LinkedHashMap<>();
    private String userId;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        com.google.firebase.messaging.FirebaseMessaging.start(context);
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public synchronized void setUserProperty(String name, String value) {
        if (value == null) {
            userProperties.remove(name);
        } else {
            userProperties.put(name, value);
        }
    }

    public synchronized void setUserId(String id) {
        userId = id;
    }

    public synchronized void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", "event " + name + " " + params + " user " + userId + " " + userProperties);
    }
}
