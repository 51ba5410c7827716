/*
 * Subclass of BinaryPayload whose constructor hands the byte array straight to the parent.
 */
package com.sybetra.mtp;

class BinaryPayload2 extends BinaryPayload {

    public BinaryPayload2(byte[] data) {
        super(data);
    }
}
