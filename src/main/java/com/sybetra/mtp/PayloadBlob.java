/*
 * A BinaryPayload subtype that adds no behavior beyond passing bytes up.
 */
package com.sybetra.mtp;

@SuppressWarnings("WeakerAccess")
class PayloadBlob extends BinaryPayload {

    public PayloadBlob(byte[] bytes) {
        super(bytes);
    }
}
