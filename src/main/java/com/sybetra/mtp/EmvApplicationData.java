/*
 * Gson-mapped, read-only EMV application data: the AID, payment FCI, GPO response, CDOL1 related
 * data length, issuer application data and card records, each with a parallel Mag field, plus two
 * feature flags and protected RSA CRT key parts. Gson fills the private fields by reflection, and
 * the getters only return them.
 */
package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

class EmvApplicationData
{
    @SerializedName("aid")
    private String aid;

    @SerializedName("paymentFci")
    private String paymentFci;

    @SerializedName("gpoResponse")
    private String gpoResponse;

    @SerializedName("gpoResponseMag")
    private String gpoResponseMag;

    /**
     * Integer and Boolean fields are boxed, so a key missing from the JSON leaves null rather than
     * 0 or false, and unboxing such a value throws.
     */
    @SerializedName("cdol1RelatedDataLength")
    private Integer cdol1RelatedDataLength;

    @SerializedName("cdol1RelatedDataLengthMag")
    private Integer cdol1RelatedDataLengthMag;

    @SerializedName("issuerApplicationData")
    private String issuerApplicationData;

    @SerializedName("issuerApplicationDataMag")
    private String issuerApplicationDataMag;

    @SerializedName("isUsAipMaskingSupported")
    private Boolean isUsAipMaskingSupported;
    @SerializedName("isTransitSupported")
    private Boolean isTransitSupported;

    /**
     * Held exactly as parsed; nothing in this class processes these key parts.
     */
    @SerializedName("protectedIccPrivateKeyCrtComponents")
    private RsaCrtComponents protectedIccPrivateKeyCrtComponents;

    @SerializedName("records")
    private CardRecord[] records;

    @SerializedName("recordsMag")
    private CardRecord[] recordsMag;

    public EmvApplicationData()
    {
    }

    public String getAid()
    {
        return aid;
    }

    public Integer getCdol1RelatedDataLength()
    {
        return cdol1RelatedDataLength;
    }

    public Integer getCdol1RelatedDataLengthMag()
    {
        return cdol1RelatedDataLengthMag;
    }

    public String getGpoResponse()
    {
        return gpoResponse;
    }

    public String getGpoResponseMag()
    {
        return gpoResponseMag;
    }

    public String getIssuerApplicationData()
    {
        return issuerApplicationData;
    }

    public String getIssuerApplicationDataMag()
    {
        return issuerApplicationDataMag;
    }

    public String getPaymentFci()
    {
        return paymentFci;
    }

    public RsaCrtComponents getProtectedIccPrivateKeyCrtComponents()
    {
        return protectedIccPrivateKeyCrtComponents;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller's changes show in this object.
     */
    public CardRecord[] getRecords()
    {
        return records;
    }

    public CardRecord[] getRecordsMag()
    {
        return recordsMag;
    }

    public Boolean getIsTransitSupported()
    {
        return isTransitSupported;
    }

    public Boolean getIsUsAipMaskingSupported()
    {
        return isUsAipMaskingSupported;
    }
}
