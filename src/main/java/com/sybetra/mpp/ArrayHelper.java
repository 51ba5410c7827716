package com.sybetra.mpp;

/**
 * Array copying for the stream helpers.
 */
final class ArrayHelper {

    private ArrayHelper() {
    }

    static void arraycopy(byte[] source, int sourceOffset, byte[] target, int targetOffset, int length) {
        System.arraycopy(source, sourceOffset, target, targetOffset, length);
    }
}
