package com.google.protobuf;

/** Stand-in for protobuf's UninitializedMessageException: a message built with required fields missing. */
public class UninitializedMessageException extends RuntimeException {
    public UninitializedMessageException(s_2 message) {
        super("Message missing required fields: " + message.getClass().getName());
    }
}
