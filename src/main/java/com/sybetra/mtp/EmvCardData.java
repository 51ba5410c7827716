/*
 * Plain holder that Gson fills from JSON, each annotated field bound to the key named in its
 * annotation; several fields come in pairs, with a Mag variant alongside the plain one.
 */
package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

class EmvCardData {
    @SerializedName("aid")
    public String aid;

    @SerializedName("paymentFci")
    public String paymentFci;

    @SerializedName("gpoResponse")
    public String gpoResponse;

    @SerializedName("gpoResponseMag")
    public String gpoResponseMag;

    @SerializedName("cdol1RelatedDataLength")
    public Integer cdol1RelatedDataLength;

    @SerializedName("cdol1RelatedDataLengthMag")
    public Integer cdol1RelatedDataLengthMag;

    @SerializedName("issuerApplicationData")
    public String issuerApplicationData;

    @SerializedName("issuerApplicationDataMag")
    public String issuerApplicationDataMag;

    @SerializedName("isUsAipMaskingSupported")
    public Boolean isUsAipMaskingSupported;

    /**
     * Has no annotation, so Gson binds it under its field name, statusCode.
     */
    public Integer statusCode;

    @SerializedName("isTransitSupported")
    public Boolean isTransitSupported;

    @SerializedName("iccPrivateKeyCrtComponents")
    public String iccPrivateKeyCrtComponents;

    @SerializedName("records")
    public EmvRecord[] records;

    @SerializedName("recordsMag")
    public EmvRecord[] recordsMag;

    public EmvCardData() {}

    /**
     * Returns an empty string, so printing an instance shows none of its field values.
     */
    @Override
    public String toString() {
        return "";
    }
}
