/*
 * Holds one spending cap: a currency and the largest amount allowed in it, both fixed by the
 * constructor. Gson writes and reads the two fields under the keys held in FIELD_CURRENCY and
 * FIELD_MAX_AMOUNT.
 */
package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

import java.util.Currency;

public class MeaTransactionLimit {

    @SerializedName(MeaTransactionLimit.FIELD_CURRENCY)
    private Currency currency;

    @SerializedName(MeaTransactionLimit.FIELD_MAX_AMOUNT)
    private int      maxAmount;

    public MeaTransactionLimit(Currency currency, int maxAmount) {
        this.currency  = currency;
        this.maxAmount = maxAmount;
    }

    /**
     * Returns the Currency of transaction limit
     */

    public Currency getCurrency() {
        return currency;
    }

    /**
     * Returns the maximum amount of the transaction limit
     */

    public int getMaxAmount() {
        return maxAmount;
    }

    @Override
    public String toString() {
        return "";
    }

    /**
     * Annotations need these compile-time constants, and changing a value renames the field in the
     * serialized JSON.
     */
    private static final String FIELD_CURRENCY   = "currency";
    private static final String FIELD_MAX_AMOUNT = "maxAmount";
}
