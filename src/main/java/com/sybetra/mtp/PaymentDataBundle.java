/*
 * Groups the common card details with the DSRP and contactless payment data under their JSON keys;
 * toString returns an empty string.
 */
package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

class PaymentDataBundle {

    @SerializedName("commonData")
    public CardDetails commonData;

    @SerializedName("dsrpData")
    public DsrpData2 dsrpData;

    @SerializedName("contactlessPaymentData")
    public ContactlessPaymentData2 contactlessPaymentData;

    @Override
    public String toString() {
        return "";
    }

}
