package com.sybetra.mtp;

/**
 * A session key that the crypto service derives and then uses for MACs and decryption.
 */
class SessionKey extends BinaryPayload {

    public SessionKey(byte[] data) {
        super(data);
    }
}
