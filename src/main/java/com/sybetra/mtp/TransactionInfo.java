/*
 * Gson-mapped transaction summary of a card id, numeric currency code, amount and timestamp, all
 * set once through the constructor.
 */
package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

class TransactionInfo {

    /**
     * Serialized under the snake_case key card_id, unlike the camelCase keys of the other fields.
     */
    @SerializedName("card_id")
    private String cardId;

    @SerializedName("currencyCode")
    private int currencyCode;

    @SerializedName("amount")
    private long amount;

    @SerializedName("timestamp")
    private long timestamp;

    public TransactionInfo(final String cardId, final int currencyCode, final long amount, final long timestamp) {
        this.cardId = cardId;
        this.currencyCode = currencyCode;
        this.amount = amount;
        this.timestamp = timestamp;
    }


    public long getAmount() {
        return amount;
    }

    @Override
    public String toString() {
        return "";
    }
}
