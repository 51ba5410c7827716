/*
 * Carries encrypted card data for digitization as four JSON fields named by Gson annotations, and
 * checks that each field is non-empty. The superclass receives whether the encrypted-PAN
 * digitization operation is enabled.
 */
package com.sybetra.mtp;

import android.text.TextUtils;

class EncryptedCardDataRequest extends RemoteRequest {

    @com.google.gson.annotations.SerializedName(value = "encryptedData")
    private String encryptedData;

    @com.google.gson.annotations.SerializedName(value = "encryptedKey")
    private String encryptedKey;

    @com.google.gson.annotations.SerializedName(value = "iv")
    private String iv;

    @com.google.gson.annotations.SerializedName(value = "publicKeyFingerprint")
    private String publicKeyFingerprint;

    public EncryptedCardDataRequest(String encryptedCardData, String certificateFingerprint, String encryptedKey, String iv) {
        super(ApiOperations.INITIALIZE_DIGITIZATION_WITH_ENCRYPTED_PAN.isEnabled());
        this.encryptedData = encryptedCardData;
        this.publicKeyFingerprint = certificateFingerprint;
        this.encryptedKey = encryptedKey;
        this.iv = iv;
    }

    @Override
    public MeaError validate() {

        // Checks run in field order and the first null or empty field decides the error; null
        // means every field is present.
        if (TextUtils.isEmpty(encryptedData)) {
            return new ErrorInfo(MeaErrorCode.INCORRECT_INPUT_DATA, "Encrypted card data is empty.");
        }

        if (TextUtils.isEmpty(publicKeyFingerprint)) {
            return new ErrorInfo(MeaErrorCode.INCORRECT_INPUT_DATA, "Public key fingerprint is empty.");
        }

        if (TextUtils.isEmpty(encryptedKey)) {
            return new ErrorInfo(MeaErrorCode.INCORRECT_INPUT_DATA, "Encrypted key is empty.");
        }

        if (TextUtils.isEmpty(iv)) {
            return new ErrorInfo(MeaErrorCode.INCORRECT_INPUT_DATA, "Initial vector is empty.");
        }

        return null;
    }

    @Override
    public Object getSecond() {
        // Returns the validation result, so it is null exactly when validate finds no empty field.
        return validate();
    }
}
