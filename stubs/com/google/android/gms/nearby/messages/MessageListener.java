package com.google.android.gms.nearby.messages;

/** Stand-in for Google Nearby's MessageListener (not served): told of messages found and lost. */
public abstract class MessageListener {
    public void onFound(Message message) {
    }

    public void onLost(Message message) {
    }
}
