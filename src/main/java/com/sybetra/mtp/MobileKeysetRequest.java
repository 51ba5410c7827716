/*
 * Request body for a mobile keyset operation, carrying the keyset id, authentication code,
 * encrypted data and session fingerprint, plus a fixed sdkVersion. toJson hands the object to the
 * given CipherKey for serialization.
 */
package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

class MobileKeysetRequest {

    @SerializedName("mobileKeysetId")
    private String mobileKeysetId;

    @SerializedName("authenticationCode")
    private ByteArray authenticationCode;

    @SerializedName("encryptedData")
    private String encryptedData;

    @SerializedName("sessionFingerprint")
    private String sessionFingerprint;

    /**
     * Set by a field initializer, so every instance sends the same sdkVersion regardless of
     * constructor arguments.
     */
    @SerializedName("sdkVersion")
    private String sdkVersion = "4.1.2";

    public MobileKeysetRequest(final String mobileKeysetId,
                               final ByteArray authenticationCode,
                               final String encryptedData,
                               final String sessionFingerprint) {
        this.mobileKeysetId = mobileKeysetId;
        this.authenticationCode = authenticationCode;
        this.encryptedData = encryptedData;
        this.sessionFingerprint = sessionFingerprint;
    }

    public String toJson(CipherKey cipherKey) {
        // Serialization depends wholly on the CipherKey, and a null cipherKey throws
        // NullPointerException.
        return cipherKey.toJson(this);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        return sb.toString();
    }
}
