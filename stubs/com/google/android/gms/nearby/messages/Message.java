package com.google.android.gms.nearby.messages;

import java.util.Arrays;

/** Stand-in for Google Nearby's Message (play-services-nearby, not served): a published payload. */
public final class Message {
    private final byte[] content;

    /**
     * Unlike Nearby's Message, no limit on the content's size is checked.
     */
    public Message(byte[] content) {
        this.content = content.clone();
    }

    public byte[] getContent() {
        return content.clone();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Message && Arrays.equals(((Message) other).content, content);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(content);
    }
}
