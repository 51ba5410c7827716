package com.sylatix.mchipengine.utils;

/**
 * Number helpers of the MChip engine.
 */
public final class a_2 {

    private a_2() {
    }

    /** The bytes as an unsigned big-endian number (at most four bytes). */
    public static int i(byte[] bytes) {
        int value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xff);
        }
        return value;
    }
}
