/*
 * Plain data holder for one card's payment data, filled from or written to JSON by Gson under the
 * key in each @SerializedName, which here always equals the field name. Twelve values are strings,
 * alongside one int, two booleans, three nested objects and an array of records.
 */
package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

class CardDataPayload {

    @SerializedName("aid")
    public String aid;
    @SerializedName("ppseFci")
    public String ppseFci;
    @SerializedName("paymentFci")
    public String paymentFci;
    @SerializedName("gpoResponse")
    public String gpoResponse;
    /**
     * When the JSON lacks this key Gson leaves the int at 0, and the two booleans below likewise
     * stay false.
     */
    @SerializedName("cdol1RelatedDataLength")
    public int cdol1RelatedDataLength;
    @SerializedName("issuerApplicationData")
    public String issuerApplicationData;
    @SerializedName("cvmModel")
    public String cvmModel;
    @SerializedName("umdGeneration")
    public String umdGeneration;
    @SerializedName("pinIvCvc3Track2")
    public String pinIvCvc3Track2;
    @SerializedName("isTransitSupported")
    public boolean isTransitSupported;
    @SerializedName("isUsAipMaskingSupported")
    public boolean isUsAipMaskingSupported;
    @SerializedName("iccPrivateKeyCrtComponents")
    public String iccPrivateKeyCrtComponents;
    @SerializedName("alternateContactlessPaymentData")
    public AlternateContactlessData alternateContactlessPaymentData;
    @SerializedName("records")
    public EmvRecord[] records;
    @SerializedName("track1ConstructionData")
    public CryptogramData track1ConstructionData;
    @SerializedName("track2ConstructionData")
    public CryptogramData track2ConstructionData;
    @SerializedName("ciacDecline")
    public String ciacDecline;
    @SerializedName("ciacDeclineOnPpms")
    public String ciacDeclineOnPpms;
    @SerializedName("cvrMaskAnd")
    public String cvrMaskAnd;

    /**
     * Returns an empty string, so printing or logging the object shows none of its fields.
     */
    @Override
    public String toString() {
        return "";
    }
}
