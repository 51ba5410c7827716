package com.google.crypto.tink.shaded.protobuf;

import java.util.Arrays;

/**
 * Stand-in for the protobuf ByteString that tink-android shades (not served), under the short
 * name the code uses: an immutable byte string. h(bytes) copies, E() gives a copy back.
 */
public final class f_2 {
    public static final f_2 EMPTY = new f_2(new byte[0]);

    private final byte[] bytes;

    private f_2(byte[] bytes) {
        this.bytes = bytes;
    }

    /** copyFrom */
    public static f_2 h(byte[] bytes) {
        return new f_2(bytes.clone());
    }

    /** toByteArray */
    public byte[] E() {
        return bytes.clone();
    }

    public int size() {
        return bytes.length;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof f_2 && Arrays.equals(((f_2) other).bytes, bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
