package com.google.protobuf;

import java.util.Arrays;

/**
 * Stand-in for protobuf's ByteString (the code calls it under short names that the served
 * protobuf-java doesn't have): an immutable byte string; b is the empty one.
 */
public final class d_2 {
    /** EMPTY */
    public static final d_2 b = new d_2(new byte[0]);

    private final byte[] bytes;

    private d_2(byte[] bytes) {
        this.bytes = bytes;
    }

    public static d_2 copyFrom(byte[] bytes) {
        return bytes.length == 0 ? b : new d_2(bytes.clone());
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }

    public int size() {
        return bytes.length;
    }

    public boolean isEmpty() {
        return bytes.length == 0;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof d_2 && Arrays.equals(((d_2) other).bytes, bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
