package com.sybetra.mtp;

/**
 * Random bytes given to the crypto service to derive a session key.
 */
class RandomData extends BinaryPayload {

    public RandomData(byte[] data) {
        super(data);
    }
}
