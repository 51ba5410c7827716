/*
 * Carries an encrypted PAN with its key, vector and fingerprint plus the app instance ids as
 * Gson-serialized fields; getError checks it before TokenManageRequest sends anything.
 */
package com.sybetra.mpp;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Card data as the encrypted PAN with the key that encrypts it; data, key and vector are needed
 * (505 otherwise).
 */
class EncryptedCardDataRequest extends MppRequest<MppError>
{
    @SerializedName("encryptedData")
    private final String encryptedData;

    /**
     * The fingerprint is not checked by getError, so a null or empty value still passes.
     */
    @SerializedName("publicKeyFingerprint")
    private final String publicKeyFingerprint;

    @SerializedName("encryptedKey")
    private final String encryptedKey;

    @SerializedName("initialVector")
    private final String initialVector;

    @SerializedName("registrationAppInstanceId")
    private final String registrationAppInstanceId;

    @SerializedName("paymentAppInstanceId")
    private final String paymentAppInstanceId;

    public EncryptedCardDataRequest(String encryptedData, String publicKeyFingerprint, String encryptedKey,
                                    String initialVector, String registrationAppInstanceId, String paymentAppInstanceId)
    {
        this.encryptedData = encryptedData;
        this.publicKeyFingerprint = publicKeyFingerprint;
        this.encryptedKey = encryptedKey;
        this.initialVector = initialVector;
        this.registrationAppInstanceId = registrationAppInstanceId;
        this.paymentAppInstanceId = paymentAppInstanceId;
    }

    @Override
    public MppError getError()
    {
        // TextUtils.isEmpty counts null as empty, so a missing field fails the same way as a blank
        // one; the message does not say which of the three failed.
        if (TextUtils.isEmpty(encryptedData) || TextUtils.isEmpty(encryptedKey) || TextUtils.isEmpty(initialVector))
        {
            return new MppErrorImpl(MppErrorCode.INCORRECT_INPUT_DATA, "Encrypted card data is incomplete.");
        }
        return null;
    }
}
