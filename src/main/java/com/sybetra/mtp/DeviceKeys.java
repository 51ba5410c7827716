/*
 * Holds the device's two key pairs and the cardholder verification data as Gson reads them, and
 * can wipe all five values in place. The getters return the stored objects themselves, so clear
 * also empties any value a caller still holds.
 */
package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

/**
 * The device's encryption and signing key pairs, and the cardholder verification data, as the
 * crypto layer gives them in JSON.
 */
class DeviceKeys {

    @SerializedName("devicePublicEncryptionKey")
    private ByteArray devicePublicEncryptionKey;

    @SerializedName("devicePrivateEncryptionKey")
    private ByteArray devicePrivateEncryptionKey;

    @SerializedName("devicePublicSigningKey")
    private ByteArray devicePublicSigningKey;

    @SerializedName("devicePrivateSigningKey")
    private ByteArray devicePrivateSigningKey;

    @SerializedName("customerCdCvmData")
    private ByteArray customerCdCvmData;

    public ByteArray getDevicePublicEncryptionKey() {
        return devicePublicEncryptionKey;
    }

    public ByteArray getDevicePrivateEncryptionKey() {
        return devicePrivateEncryptionKey;
    }

    public ByteArray getDevicePublicSigningKey() {
        return devicePublicSigningKey;
    }

    public ByteArray getDevicePrivateSigningKey() {
        return devicePrivateSigningKey;
    }

    public ByteArray getCustomerCdCvmData() {
        return customerCdCvmData;
    }

    /** Overwrites every key with zeros. */
    public void clear() {
        // The array only gathers the five fields so one loop clears them all.
        for (ByteArray key : new ByteArray[]{devicePublicEncryptionKey, devicePrivateEncryptionKey,
            devicePublicSigningKey, devicePrivateSigningKey, customerCdCvmData}) {
            // A field missing from the JSON stays null and is skipped.
            if (key != null) {
                key.clear();
            }
        }
    }
}
