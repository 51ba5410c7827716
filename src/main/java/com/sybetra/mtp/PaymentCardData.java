/*
 * Gson-mapped card payment parameters, each held as a string exactly as it appears in the JSON,
 * with par read into paymentAccountReference.
 */
package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

class PaymentCardData {

    @SerializedName("ucafVersion")
    public String ucafVersion;

    @SerializedName("issuerApplicationData")
    public String issuerApplicationData;

    @SerializedName("expiryDate")
    public String expiryDate;

    @SerializedName("par")
    public String paymentAccountReference;

    @SerializedName("track2EquivalentData")
    public String track2EquivalentData;

    @SerializedName("cvrMaskAnd")
    public String cvrMaskAnd;

    @SerializedName("aip")
    public String aip;

    @SerializedName("panSequenceNumber")
    public String panSequenceNumber;

    @SerializedName("cvmModel")
    public String cvmModel;

    @SerializedName("umdGeneration")
    public String umdGeneration;

    @SerializedName("ciacDecline")
    public String ciacDecline;

    /**
     * Returns an empty string instead of the field values, so printing an instance shows none of
     * the card data.
     */
    @Override
    public String toString() {
        return "";
    }


}
