package com.google.crypto.tink.shaded.protobuf;

import java.io.IOException;

/** Stand-in for the protobuf exception that tink-android shades (not served): bytes that don't parse as the message. */
public class InvalidProtocolBufferException extends IOException {
    public InvalidProtocolBufferException(String description) {
        super(description);
    }
}
