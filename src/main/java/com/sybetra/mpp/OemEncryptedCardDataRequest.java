package com.sybetra.mpp;

import com.google.gson.annotations.SerializedName;

/**
 * A card's encrypted PAN data for an OEM wallet's tokenization, with the wallet's id and the
 * already digitized card's id (if any).
 */
class OemEncryptedCardDataRequest extends EncryptedCardDataRequest
{
    @SerializedName("walletId")
    private final String walletId;

    @SerializedName("digitizedCardId")
    private final String digitizedCardId;

    public OemEncryptedCardDataRequest(String encryptedData, String publicKeyFingerprint, String encryptedKey,
                                       String initialVector, String walletId, String digitizedCardId,
                                       String paymentAppInstanceId)
    {
        super(encryptedData, publicKeyFingerprint, encryptedKey, initialVector, null, paymentAppInstanceId);
        this.walletId = walletId;
        this.digitizedCardId = digitizedCardId;
    }
}
