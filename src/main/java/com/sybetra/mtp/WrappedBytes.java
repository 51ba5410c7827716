/*
 * Another BinaryPayload subtype with no added behavior; it only forwards its bytes.
 */
package com.sybetra.mtp;

@SuppressWarnings("WeakerAccess")
class WrappedBytes extends BinaryPayload {

    public WrappedBytes(byte[] bytes) {
        super(bytes);
    }
}
