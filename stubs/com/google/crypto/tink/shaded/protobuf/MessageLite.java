package com.google.crypto.tink.shaded.protobuf;

/**
 * Stand-in for the protobuf MessageLite that tink-android shades (not served): a key proto; o()
 * is toByteArray under the short name the code uses.
 */
public interface MessageLite {
    /** toByteArray */
    byte[] o();
}
