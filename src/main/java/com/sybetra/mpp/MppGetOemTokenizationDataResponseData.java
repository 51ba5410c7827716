package com.sybetra.mpp;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Class representing needed data to call OEM specific APIs, Google Pay for example.
 */
public class MppGetOemTokenizationDataResponseData implements Validatable
{
    @SerializedName("paymentNetwork")
    private MppPaymentNetwork paymentNetwork;

    @SerializedName("opaquePaymentCard")
    private String opaquePaymentCard;

    @SerializedName("lastFourDigits")
    private String lastFourDigits;

    @SerializedName("billingAddress")
    private MppBillingAddress billingAddress;

    /**
     * JSON key is "tokens". validate does not check it, so it may be null.
     */
    @SerializedName("tokens")
    private List<String> tokensIdList;

    /**
     * Get {@link #billingAddress}.
     *
     * @return billing address.
     */
    public MppBillingAddress getBillingAddress()
    {
        return billingAddress;
    }

    /**
     * Get {@link #lastFourDigits}.
     *
     * @return Last four digits of a PAN.
     */
    public String getLastFourDigits()
    {
        return lastFourDigits;
    }

    /**
     * Get {@link #opaquePaymentCard}.
     *
     * @return Opaque payment card data as a String.
     */
    public String getOpaquePaymentCard()
    {
        return opaquePaymentCard;
    }

    /**
     * Get {@link #paymentNetwork}.
     *
     * @return payment network: AMEX, MASTERCARD, MAESTRO or VISA.
     */
    public MppPaymentNetwork getPaymentNetwork()
    {
        return paymentNetwork;
    }

    /**
     * Get {@link #tokensIdList}.
     *
     * @return List of tokens for a certain card.
     */
    public List<String> getTokensIdList()
    {
        // Returns the list Gson built, not a copy.
        return tokensIdList;
    }

    @Override
    public MppError validate()
    {
        // Checks run in this order, and only the first failure is reported. An empty string counts
        // as missing, the same as null. billingAddress and tokens are not required.
        if (TextUtils.isEmpty(opaquePaymentCard))
        {
            return new MppErrorImpl(MppErrorCode.REMOTE_DATA_ERROR, "Opaque Payment Card field is empty.");
        }

        if (TextUtils.isEmpty(lastFourDigits))
        {
            return new MppErrorImpl(MppErrorCode.REMOTE_DATA_ERROR, "Last four digits field is empty.");
        }

        if (paymentNetwork == null)
        {
            return new MppErrorImpl(MppErrorCode.REMOTE_DATA_ERROR, "Payment network field is empty.");
        }

        // null means the data passed validation.
        return null;
    }
}
