package com.google.android.gms.nearby.messages;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import s5.g_2;

/**
 * Stand-in for Google Nearby's MessagesClient (play-services-nearby, not served; no radio here).
 * "Nearby" is this process: a published message is found by every subscriber until it is
 * unpublished, when they lose it.
 */
public final class MessagesClient {
    private static final MessagesClient SHARED = new MessagesClient();

    private final Set<Message> published = new LinkedHashSet<>();
    private final Set<MessageListener> subscribers = new LinkedHashSet<>();

    private MessagesClient() {
    }

    /** The one client of this process (Nearby.getMessagesClient). */
    public static MessagesClient shared() {
        return SHARED;
    }

    public g_2<Void> publish(Message message) {
        List<MessageListener> listeners;
        synchronized (this) {
            if (!published.add(message)) {
                return g_2.forResult(null);
            }
            listeners = new ArrayList<>(subscribers);
        }
        for (MessageListener listener : listeners) {
            listener.onFound(message);
        }
        return g_2.forResult(null);
    }

    public g_2<Void> unpublish(Message message) {
        List<MessageListener> listeners;
        synchronized (this) {
            if (!published.remove(message)) {
                return g_2.forResult(null);
            }
            listeners = new ArrayList<>(subscribers);
        }
        for (MessageListener listener : listeners) {
            listener.onLost(message);
        }
        return g_2.forResult(null);
    }

    public g_2<Void> subscribe(MessageListener listener) {
        List<Message> found;
        synchronized (this) {
            if (!subscribers.add(listener)) {
                return g_2.forResult(null);
            }
            found = new ArrayList<>(published);
        }
        for (Message message : found) {
            listener.onFound(message);
        }
        return g_2.forResult(null);
    }

    public synchronized g_2<Void> unsubscribe(MessageListener listener) {
        subscribers.remove(listener);
        return g_2.forResult(null);
    }
}
