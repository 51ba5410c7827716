/*
 * Remote request carrying a card id, a card secret and an optional BIN, which validate() checks
 * for presence and length; its enabled flag is read from the initialize-digitization-with-secret
 * operation.
 */
package com.sybetra.mtp;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

class CardIdRequest extends RemoteRequest
{
    @SerializedName("cardId")
    private String cardId;

    @SerializedName("cardSecret")
    private String cardSecret;

    @SerializedName("bin")
    private String bin;

    public CardIdRequest(String cardId, String cardSecret, String bin)
    {
        super(ApiOperations.INITIALIZE_DIGITIZATION_WITH_SECRET.isEnabled());
        this.cardId = cardId;
        this.cardSecret = cardSecret;
        this.bin = bin;
    }

    @Override
    public MeaError validate()
    {
        // Checks run in order and the first failure is returned; the id and the secret must each
        // be non-empty and at most 64 characters.
        if (TextUtils.isEmpty(cardId)) return new ErrorInfo(MeaErrorCode.INCORRECT_INPUT_DATA, "Card id is empty.");
        if (cardId.length() > 64) return new ErrorInfo(MeaErrorCode.INCORRECT_INPUT_DATA, "Card Id is too long.");

        if (TextUtils.isEmpty(cardSecret)) return new ErrorInfo(MeaErrorCode.INCORRECT_INPUT_DATA, "Card secret is empty.");
        if (cardSecret.length() > 64) return new ErrorInfo(MeaErrorCode.INCORRECT_INPUT_DATA, "Card secret is too long.");

        // A null BIN passes, but a given one must be 6 to 16 characters long, so 5 or 17
        // characters fail.
        if ( (bin != null) && (bin.length() < 6 || bin.length() > 16) ) return new ErrorInfo(MeaErrorCode.INCORRECT_INPUT_DATA, "Card bin range is wrong.");

        // Null means every check passed.
        return null;
    }
}
