/*
 * Gson-mapped holder for card details, with the card identifier, PAN and country code as ByteArray
 * values, product and account types as strings, and a flag telling whether a transaction id is
 * required.
 */
package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

/*package*/ class CardDetails {

    @SerializedName("digitizedCardId")
    public ByteArray digitizedCardId;

    @SerializedName("pan")
    public ByteArray pan;

    @SerializedName("cardCountryCode")
    public ByteArray cardCountryCode;

    @SerializedName("productType")
    public String productType;

    @SerializedName("isTransactionIdRequired")
    public boolean isTransactionIdRequired;

    @SerializedName("accountType")
    public String accountType;

    public CardDetails() {}

    @Override
    public String toString() {
        return "";
    }
}
