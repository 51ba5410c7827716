package com.sybetra.mpp;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Class representing the tokenization receipt data.
 */
public class MppGetTokenizationReceiptResponseData implements Validatable
{
    @SerializedName("receipt")
    private String receipt;

    @SerializedName("availablePushMethods")
    private List<MppAvailablePushMethod> availablePushMethods;

    /**
     * Associated list of {@link MppAvailablePushMethod}.
     *
     * @return list of {@link MppAvailablePushMethod}.
     */
    public List<MppAvailablePushMethod> getAvailablePushMethods()
    {
        return availablePushMethods;
    }

    /**
     * Get {@link #receipt}.
     *
     * @return the push account receipt.
     */
    public String getPushAccountReceipt()
    {
        return receipt;
    }

    @Override
    public MppError validate()
    {
        // Checks run in order and only the first failure is reported; null means valid.
        if (TextUtils.isEmpty(receipt))
        {
            return new MppErrorImpl(MppErrorCode.REMOTE_DATA_ERROR, "Receipt is empty.");
        }

        // Only null is rejected; an empty list passes.
        if (availablePushMethods == null)
        {
            return new MppErrorImpl(MppErrorCode.REMOTE_DATA_ERROR, "Available push methods array is empty.");
        }

        return null;
    }
}
