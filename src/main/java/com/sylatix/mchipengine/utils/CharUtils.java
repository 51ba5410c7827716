package com.sylatix.mchipengine.utils;

import java.nio.charset.StandardCharsets;

/** Characters as the bytes that EMV data holds. */
public final class CharUtils {

    private CharUtils() {
    }

    /** The UTF-8 bytes of the character (one byte for ASCII). */
    public static byte[] toBytes(char value) {
        return String.valueOf(value).getBytes(StandardCharsets.UTF_8);
    }
}
