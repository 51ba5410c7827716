package com.google.protobuf;

/**
 * Stand-in for protobuf's UnknownFieldSet under the short name the code uses; the messages here
 * keep no unknown fields, so n() (getDefaultInstance) is the only set.
 */
public final class a0_2 {
    private static final a0_2 DEFAULT = new a0_2();

    private a0_2() {
    }

    /** getDefaultInstance */
    public static a0_2 n() {
        return DEFAULT;
    }
}
