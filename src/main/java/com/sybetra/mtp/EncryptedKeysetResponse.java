/*
 * Gson-mapped reply carrying a mobile keyset id, an encrypted data string and a response host;
 * fromJson hands the parsing to the given CipherKey.
 */
package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;


class EncryptedKeysetResponse {

    @SerializedName("mobileKeysetId")
    private String mobileKeysetId;

    @SerializedName("encryptedData")
    private String encryptedData;

    @SerializedName("responseHost")
    private String responseHost;

    public EncryptedKeysetResponse() {
    }

    public String getEncryptedData() {
        return encryptedData;
    }

    public String getMobileKeysetId() {
        return mobileKeysetId;
    }

    /**
     * Parse errors are not caught here, unlike KeyStatusUpdatedPush.fromJson, so whatever
     * CipherKey.fromJson throws reaches the caller.
     */
    public static EncryptedKeysetResponse fromJson(final String json, CipherKey cipherKey) {
        return cipherKey.fromJson(json, EncryptedKeysetResponse.class);
    }

    @Override
    public String toString() {
        return "";
    }

}
