package com.sybetra.mtp;

/**
 * The device's security data: its bytes, and the encrypted device fingerprint that authentication
 * codes are computed over (null when the device has none).
 */
class DeviceSecurityData extends BinaryPayload {

    private final EncryptedFingerprint encryptedFingerprint;

    public DeviceSecurityData(byte[] data, EncryptedFingerprint encryptedFingerprint) {
        super(data);
        this.encryptedFingerprint = encryptedFingerprint;
    }

    public EncryptedFingerprint getEncryptedFingerprint() {
        return encryptedFingerprint;
    }
}
