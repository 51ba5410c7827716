package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * This class represents a transaction log entry.
 *
 * @hide
 */
class TransactionLogEntry2
{
    /** Unique identifier of the digital card the transaction is for. */
    @SerializedName("tokenUniqueReference")
    private String tokenUniqueReference;

    /** Transaction log type. */
    @SerializedName("transactionLogType")
    private LdeTransactionLogType transactionLogType;

    /** Transaction identifier. */
    @SerializedName("transactionId")
    private String transactionId;

    /** The timestamp of the transaction. */
    @SerializedName("timestamp")
    private String timestamp;

    /** Transaction amount. */
    @SerializedName("amount")
    private Long amount;

    /** Currency code. */
    @SerializedName("currencyCode")
    private Integer currencyCode;

    /**
     * Transaction error code name, set only when the record has an error code other than -1.
     */
    @SerializedName("errorCode")
    private String errorCode;

    public TransactionLogEntry2(TransactionRecord transactionRecord)
    {
        this.tokenUniqueReference = transactionRecord.getTokenUniqueReference();
        // The log type is derived from the record's cryptogram format.
        this.transactionLogType = LdeTransactionLogType.getValue(transactionRecord.getCryptogramFormat());
        this.transactionId = transactionRecord.getTransactionId();
        // getDate() is read as epoch milliseconds.
        this.timestamp = DateUtils2.formatDate(new Date(transactionRecord.getDate()));
        this.amount = transactionRecord.getAmount();
        this.currencyCode = transactionRecord.getCurrencyCode();

        // A null or -1 code leaves errorCode null. Any other value is stored as its MeaErrorCode
        // name.
        if (transactionRecord.getErrorCode() != null && transactionRecord.getErrorCode() != -1)
        {
            this.errorCode = MeaErrorCode.getName(transactionRecord.getErrorCode());
        }
    }


    @Override
    public String toString()
    {
        return "";
    }
}
