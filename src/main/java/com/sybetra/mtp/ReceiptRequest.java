package com.sybetra.mtp;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * The initialize digitization request of the receipt flow: an eligibility receipt and the card's
 * bin.
 */
class ReceiptRequest extends RemoteRequest
{
    @SerializedName("receipt")
    private String receipt;

    @SerializedName("bin")
    private String bin;

    public ReceiptRequest(String receipt, String bin)
    {
        super(ApiOperations.INITIALIZE_DIGITIZATION_WITH_RECEIPT.isEnabled());
        this.receipt = receipt;
        this.bin = bin;
    }

    /**
     * Returns null when valid, else error 505: the receipt must be given, the bin absent or 6–16
     * characters.
     */
    @Override
    public MeaError validate()
    {
        if (TextUtils.isEmpty(receipt)) return new ErrorInfo(MeaErrorCode.INCORRECT_INPUT_DATA, "Receipt is empty.");

        if ( (bin != null) && (bin.length() < 6 || bin.length() > 16) ) return new ErrorInfo(MeaErrorCode.INCORRECT_INPUT_DATA, "Card bin range is wrong.");

        return null;
    }
}
