package com.google.android.gms.nearby.messages;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import s5.g_2;

/**
 * Stand-in for Google Nearby's MessagesClient (play-services-nearby, not served; no radio here).
 * "Nearby" is this process, where two phones meet: this phone, whose client the app gets
 * (Nearby.getMessagesClient), and the phones around it ({@link #shared()}). A published message is
 * found by every subscriber of the other phone until it is unpublished, when they lose it; as with
 * Nearby, a phone does not find its own messages.
 */
public final class MessagesClient {
    private static final Object SPACE = new Object();
    private static final Map<Message, MessagesClient> PUBLISHED = new LinkedHashMap<>();
    private static final Map<MessageListener, MessagesClient> SUBSCRIBERS = new LinkedHashMap<>();
    private static final MessagesClient THIS_PHONE = new MessagesClient();
    private static final MessagesClient SHARED = new MessagesClient();

    private MessagesClient() {
    }

    /** The client of the phones around this one: what they publish, this phone's app finds. */
    public static MessagesClient shared() {
        return SHARED;
    }

    /** The client of this phone (Nearby.getMessagesClient). */
    public static MessagesClient thisPhone() {
        return THIS_PHONE;
    }

    public g_2<Void> publish(Message message) {
        List<MessageListener> listeners;
        synchronized (SPACE) {
            if (PUBLISHED.containsKey(message)) {
                return g_2.forResult(null);
            }
            PUBLISHED.put(message, this);
            listeners = othersListeners();
        }
        for (MessageListener listener : listeners) {
            listener.onFound(message);
        }
        return g_2.forResult(null);
    }

    public g_2<Void> unpublish(Message message) {
        List<MessageListener> listeners;
        synchronized (SPACE) {
            if (PUBLISHED.get(message) != this) {
                return g_2.forResult(null);
            }
            PUBLISHED.remove(message);
            listeners = othersListeners();
        }
        for (MessageListener listener : listeners) {
            listener.onLost(message);
        }
        return g_2.forResult(null);
    }

    public g_2<Void> subscribe(MessageListener listener) {
        List<Message> found = new ArrayList<>();
        synchronized (SPACE) {
            if (SUBSCRIBERS.containsKey(listener)) {
                return g_2.forResult(null);
            }
            SUBSCRIBERS.put(listener, this);
            for (Map.Entry<Message, MessagesClient> published : PUBLISHED.entrySet()) {
                if (published.getValue() != this) found.add(published.getKey());
            }
        }
        for (Message message : found) {
            listener.onFound(message);
        }
        return g_2.forResult(null);
    }

    public g_2<Void> unsubscribe(MessageListener listener) {
        synchronized (SPACE) {
            SUBSCRIBERS.remove(listener, this);
        }
        return g_2.forResult(null);
    }

    /** The listeners that the other phone subscribed. */
    private List<MessageListener> othersListeners() {
        List<MessageListener> listeners = new ArrayList<>();
        for (Map.Entry<MessageListener, MessagesClient> subscriber : SUBSCRIBERS.entrySet()) {
            if (subscriber.getValue() != this) listeners.add(subscriber.getKey());
        }
        return listeners;
    }
}
