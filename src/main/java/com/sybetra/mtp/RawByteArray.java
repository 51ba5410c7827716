/*
 * Wraps a byte array as a BinaryPayload, adding nothing beyond the superclass constructor.
 */
package com.sybetra.mtp;

class RawByteArray extends BinaryPayload {

    public RawByteArray(byte[] data) {
        super(data);
    }

}
