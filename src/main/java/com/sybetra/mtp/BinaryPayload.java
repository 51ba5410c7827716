/*
 * Base holder for a byte payload that keeps and returns the caller's array itself; toString
 * returns an empty string.
 */
package com.sybetra.mtp;

abstract class BinaryPayload {

    private final byte[] data;

    @SuppressWarnings("SameParameterValue")
    public BinaryPayload(byte[] bytes) {
        this.data = bytes;
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public String toString() {
        return "";
    }

}
