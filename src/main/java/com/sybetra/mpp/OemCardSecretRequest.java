package com.sybetra.mpp;

import com.google.gson.annotations.SerializedName;

/**
 * A card's id and secret for an OEM wallet's tokenization, with the wallet's id and the already
 * digitized card's id (if any).
 */
class OemCardSecretRequest extends CardSecretRequest
{
    @SerializedName("walletId")
    private final String walletId;

    @SerializedName("digitizedCardId")
    private final String digitizedCardId;

    public OemCardSecretRequest(String cardId, String secret, String walletId, String digitizedCardId,
                                String paymentAppInstanceId)
    {
        super(cardId, secret, null, paymentAppInstanceId);
        this.walletId = walletId;
        this.digitizedCardId = digitizedCardId;
    }
}
