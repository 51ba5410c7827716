package com.sylatix.mchipengine.utils;

import java.util.Arrays;

/**
 * Wiping of sensitive data: overwrites it with zeros.
 */
public final class SecureUtils {

    private SecureUtils() {
    }

    public static void wipe(byte[] data) {
        if (data != null) {
            Arrays.fill(data, (byte) 0);
        }
    }

    public static void wipe(MChipByteArray data) {
        if (data != null) {
            data.wipe();
        }
    }
}
