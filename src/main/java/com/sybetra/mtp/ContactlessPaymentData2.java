/*
 * Gson data holder for a card's contactless payment profile: FCI data, the GPO response, card
 * records, the AID, track construction data, protected ICC private key CRT components and feature
 * flags. SerializedName fixes the JSON keys, so the Java fields can be renamed without changing
 * the format.
 */
package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

class ContactlessPaymentData2 {
    @SerializedName("paymentFci")
    public ByteArray paymentFci;
    @SerializedName("ppseFci")
    public ByteArray ppseFci;
    @SerializedName("gpoResponse")
    public ByteArray gpoResponse;
    @SerializedName("records")
    public CardRecord[] records;
    @SerializedName("aid")
    public ByteArray aid;
    /**
     * Boxed Integer and Boolean fields stay null when their key is missing from the JSON, so
     * callers must check them before unboxing.
     */
    @SerializedName("cdol1RelatedDataLength")
    public Integer cdol1RelatedDataLength;
    @SerializedName("issuerApplicationData")
    public ByteArray issuerApplicationData;
    @SerializedName("track1ConstructionData")
    public CardDataBlock track1ConstructionData;
    @SerializedName("track2ConstructionData")
    public CardDataBlock track2ConstructionData;
    @SerializedName("protectedIccPrivateKeyCrtComponents")
    public RsaCrtComponents protectedIccPrivateKeyCrtComponents;
    @SerializedName("pinIvCvc3Track2")
    public String pinIvCvc3Track2;
    @SerializedName("umdGeneration")
    public String umdGeneration;
    @SerializedName("cvmModel")
    public String cvmModel;
    @SerializedName("alternateContactlessPaymentData")
    public ContactlessCardData alternateContactlessPaymentData;
    @SerializedName("isUsAipMaskingSupported")
    public Boolean isUsAipMaskingSupported;
    @SerializedName("isTransitSupported")
    public Boolean isTransitSupported;

    public ContactlessPaymentData2() {}

    @Override
    public String toString() {
        // Returns an empty string, so logging an instance shows none of the card data.
        return "";
    }
}
