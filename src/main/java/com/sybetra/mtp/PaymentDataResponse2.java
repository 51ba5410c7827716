/*
 * Gson-mapped response holding primary and secondary contactless EMV application data and the PPSE
 * FCI bytes, all in public fields.
 */
package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

class PaymentDataResponse2 {
    @SerializedName("primaryContactlessPaymentData")
    public EmvApplicationData primaryContactlessPaymentData;

    @SerializedName("secondaryContactlessPaymentData")
    public EmvApplicationData secondaryContactlessPaymentData;
    @SerializedName("ppseFci")
    public ByteArray ppseFci;
}
