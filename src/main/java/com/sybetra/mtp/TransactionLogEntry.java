/*
 * Gson-serialized transaction log record whose fields map to snake_case JSON keys. The constructor
 * sets every field except the log id, which stays null until setLogId is called; logId is the only
 * field with a setter.
 */
package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

class TransactionLogEntry {

    @SerializedName("log_id")
    private String logId;

    @SerializedName("card_id")
    private String cardId;

    @SerializedName("transaction_id")
    private String transactionId;

    @SerializedName("version")
    private String version;

    @SerializedName("transaction_data")
    private TransactionRecord transactionData;

    public TransactionLogEntry(String cardId, String transactionId, TransactionRecord transactionData, String version) {
        this.cardId = cardId;
        this.transactionId = transactionId;
        this.version = version;
        this.transactionData = transactionData;
    }

    /**
     * Returns this so the id can be set inline, as in new TransactionLogEntry(...).setLogId(id).
     */
    public TransactionLogEntry setLogId(String logId) {
        this.logId = logId;
        return this;
    }

    public String getLogId() {
        return logId;
    }

    public TransactionRecord getTransactionData() {
        return transactionData;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getCardId() {
        return cardId;
    }
}
