/*
 * Holds a card's id and secret plus both app instance ids as Gson-serialized fields, and checks
 * itself through getError before it is sent.
 */
package com.sybetra.mpp;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Card data as the card's id and secret; both are needed (505 otherwise).
 */
class CardSecretRequest extends MppRequest<MppError>
{
    @SerializedName("cardId")
    private final String cardId;

    @SerializedName("secret")
    private final String secret;

    @SerializedName("registrationAppInstanceId")
    private final String registrationAppInstanceId;

    @SerializedName("paymentAppInstanceId")
    private final String paymentAppInstanceId;

    public CardSecretRequest(String cardId, String secret, String registrationAppInstanceId, String paymentAppInstanceId)
    {
        this.cardId = cardId;
        this.secret = secret;
        this.registrationAppInstanceId = registrationAppInstanceId;
        this.paymentAppInstanceId = paymentAppInstanceId;
    }

    @Override
    public MppError getError()
    {
        // Only the id and secret are checked, and TextUtils.isEmpty treats null as empty, so a
        // missing or blank one gives INCORRECT_INPUT_DATA; the instance ids may be null, as
        // OemCardSecretRequest passes for the registration id.
        if (TextUtils.isEmpty(cardId) || TextUtils.isEmpty(secret))
        {
            return new MppErrorImpl(MppErrorCode.INCORRECT_INPUT_DATA, "Card id or secret is empty.");
        }
        return null;
    }
}
