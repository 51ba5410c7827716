/*
 * Gson-mapped holder for an encrypted card number: the ciphertext, the fingerprint of the public
 * key, the encrypted key and the initialization vector, serialized under the annotated names.
 * validate checks the four fields in declaration order. It returns an INCORRECT_INPUT_DATA error
 * for the first field that is null or empty, or null when all four are present.
 */
package com.sybetra.mpp;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

class EncryptedPanPayload {

    @SerializedName("encryptedData")
    private String encryptedData;

    @SerializedName("publicKeyFingerprint")
    private String publicKeyFingerprint;

    @SerializedName("encryptedKey")
    private String encryptedKey;

    @SerializedName("iv")
    private String iv;

    public EncryptedPanPayload(String encData, String pubKeyFingerprint, String encKey, String iv) {
        this.encryptedData = encData;
        this.publicKeyFingerprint = pubKeyFingerprint;
        this.encryptedKey = encKey;
        this.iv = iv;
    }

    public MppError validate() {
        if (TextUtils.isEmpty(encryptedData)) {
            return new MppErrorImpl(MppErrorCode.INCORRECT_INPUT_DATA, "Encrypted card data is empty.");
        } else if (TextUtils.isEmpty(publicKeyFingerprint)) {
            return new MppErrorImpl(MppErrorCode.INCORRECT_INPUT_DATA, "Public key fingerprint is empty.");
        } else if (TextUtils.isEmpty(encryptedKey)) {
            return new MppErrorImpl(MppErrorCode.INCORRECT_INPUT_DATA, "Encrypted key is empty.");
        } else if (TextUtils.isEmpty(iv)) {
            return new MppErrorImpl(MppErrorCode.INCORRECT_INPUT_DATA, "Initial vector is empty.");
        }

        return null;
    }
}
