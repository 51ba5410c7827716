package com.sybetra.mtp;

/**
 * The device fingerprint, encrypted.
 */
class EncryptedFingerprint extends BinaryPayload {

    public EncryptedFingerprint(byte[] data) {
        super(data);
    }
}
