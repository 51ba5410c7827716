package com.google.firebase.messaging;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import s5.g_2;

/**
 * Stand-in for Firebase Cloud Messaging (not served; no push service here). The device token is
 * made here, once, until deleteToken; topics are kept in memory.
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

    public synchronized g_2<Void> deleteToken() {
        token = null;
        return g_2.forResult(null);
    }
}
