/*
 * Serializable record of one transaction for a token, with binary fields stored as hexadecimal
 * strings and an analytics flag that starts false and can only be set to true through
 * markAnalyticsSent.
 */
package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

class TransactionRecord {

    @SerializedName("tokenUniqueReference")
    private String tokenUniqueReference;

    @SerializedName("amount")
    private long amount;

    @SerializedName("currencyCode")
    private int currencyCode;

    @SerializedName("unpredictableNumber")
    private String unpredictableNumber;

    @SerializedName("atc")
    private Integer atc;

    @SerializedName("cryptogramFormat")
    private byte cryptogramFormat;

    @SerializedName("transactionId")
    private String transactionId;

    @SerializedName("errorCode")
    private Integer errorCode;

    @SerializedName("date")
    private long date;

    @SerializedName("analyticsSent")
    private boolean analyticsSent;

    public TransactionRecord(String tokenUniqueReference, byte[] unpredictableNumber, long date,
                             long amount, int currencyCode, LdeTransactionLogType cryptogramFormat,
                             byte[] transactionId, int errorCode, Integer atc) {
        this.tokenUniqueReference = tokenUniqueReference;
        // The unpredictable number and transaction id are kept as hex text, so they appear as
        // strings in the JSON; a transaction id for which ByteArray.of yields null is stored as
        // null.
        this.unpredictableNumber = ByteArray.of(unpredictableNumber).toHexString();
        this.date = date;
        this.amount = amount;
        this.currencyCode = currencyCode;
        // Only the log type's code byte is kept, not the enum itself.
        this.cryptogramFormat = cryptogramFormat.getCode();
        ByteArray tId = ByteArray.of(transactionId);
        this.transactionId = tId != null ? tId.toHexString() : null;
        // The int error code is boxed, so it is never null when built here, unlike atc, which may
        // be passed as null.
        this.errorCode = errorCode;
        this.analyticsSent = false;
        this.atc = atc;
    }

    public long getAmount() {
        return amount;
    }

    public String getTokenUniqueReference() {
        return tokenUniqueReference;
    }

    public byte getCryptogramFormat() {
        return cryptogramFormat;
    }

    public int getCurrencyCode() {
        return currencyCode;
    }

    public long getDate() {
        return date;
    }

    @SuppressWarnings("unused")
    public Integer getErrorCode() {
        return errorCode;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public boolean isAnalyticsSent() {
        return analyticsSent;
    }

    public void markAnalyticsSent() {
        this.analyticsSent = true;
    }
}
