/*
 * Holds a default maximum amount and a list of transaction limits, names TRANSACTION_LIMITS as its
 * request body, and serializes itself through a CipherKey.
 */
package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;


class TransactionLimitsConfig implements RequestBodyProvider
{
    @SerializedName("defaultMaxAmount")
    private Integer                  defaultMaxAmount;

    /**
     * Starts as an empty list, so clearTransactionLimits works on a new instance.
     */
    @SerializedName("transactionLimits")
    private List<MeaTransactionLimit> transactionLimits = new ArrayList<>();

    public TransactionLimitsConfig()
    {
    }

    public void setTransactionLimits(List<MeaTransactionLimit> transactionLimits)
    {
        // Stores the given list itself. A null list makes clearTransactionLimits throw, and an
        // unmodifiable one makes it throw UnsupportedOperationException.
        this.transactionLimits = transactionLimits;
    }

    public void clearTransactionLimits()
    {
        transactionLimits.clear();
    }

    public Integer getDefaultMaxAmount()
    {
        return defaultMaxAmount;
    }

    public List<MeaTransactionLimit> getTransactionLimits()
    {
        // The live list is returned, so a caller's changes alter this config.
        return transactionLimits;
    }

    public void setDefaultMaxAmount(Integer defaultMaxAmount)
    {
        this.defaultMaxAmount = defaultMaxAmount;
    }

    @Override
    public CardStoreType getRequestBody()
    {
        return CardStoreType.TRANSACTION_LIMITS;
    }

    @Override
    public String serializeRequest(CipherKey cipherKey)
    {
        return cipherKey.toJson(this);
    }

    @Override
    public String toString()
    {
        return "";
    }
}
