/*
 * Gson-mapped record of one card application, holding its AID, PPSE and payment FCI bytes, GPO
 * responses, records, token PAN and nested CVM and alternate contactless data. Its fields are
 * public and are read or set directly.
 */
package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

class ApplicationRecord {
    @SerializedName("aid")
    public ByteArray aid;
    /**
     * The Java name differs from the JSON key, and the annotation maps key ppseFci onto this
     * field.
     */
    @SerializedName("ppseFci")
    public ByteArray ppseFciData;
    @SerializedName("paymentFci")
    public ByteArray paymentFci;
    @SerializedName("gpoResponse")
    public ByteArray gpoResponse;
    @SerializedName("gpoResponseOda")
    public ByteArray gpoResponseOda;
    @SerializedName("protectedIccPrivateKeyCrtComponents")
    public String protectedIccPrivateKeyCrtComponents;
    @SerializedName("records")
    public CardRecord[] records;
    @SerializedName("tokenPan")
    public String tokenPan;
    @SerializedName("commonData")
    public CvmModelHolder commonData;
    @SerializedName("alternateContactlessPaymentData")
    public CardAppData alternateContactlessPaymentData;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        return sb.toString();
    }
}
