package com.google.protobuf;

import java.io.IOException;

/**
 * Stand-in for protobuf's InvalidProtocolBufferException, with the member names the code uses:
 * i(message) keeps the message parsed so far, a() gives it back, k() the underlying IOException.
 */
public class InvalidProtocolBufferException extends IOException {
    private s_2 unfinishedMessage;

    public InvalidProtocolBufferException(String description) {
        super(description);
    }

    public InvalidProtocolBufferException(IOException cause) {
        super(cause.getMessage(), cause);
    }

    /** setUnfinishedMessage */
    public InvalidProtocolBufferException i(s_2 message) {
        this.unfinishedMessage = message;
        return this;
    }

    /** getUnfinishedMessage */
    public s_2 a() {
        return unfinishedMessage;
    }

    /** unwrapIOException */
    public IOException k() {
        return getCause() instanceof IOException ? (IOException) getCause() : this;
    }
}
