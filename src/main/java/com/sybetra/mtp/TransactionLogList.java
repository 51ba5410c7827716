package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @hide
 */
class TransactionLogList
{
    /**
     * Serialized under transactionLogs. The constructor keeps the caller's list itself, so later
     * changes to it show up here.
     */
    @SerializedName("transactionLogs")
    private List<TransactionLogEntry2> transactionLogs;

    /**
     * The list of entries, i.e. transactionLogs.
     *
     * @param transactionLogs list of {@link TransactionLogEntry2}
     */
    public TransactionLogList(List<TransactionLogEntry2> transactionLogs)
    {
        this.transactionLogs = transactionLogs;
    }

    @Override
    public String toString()
    {
        return "";
    }
}
