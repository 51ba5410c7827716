/*
 * Gson holder for a remote payment data set: AIP, track 2 equivalent data, PAN sequence number,
 * expiry, issuer application data and PAR as byte arrays, with the UCAF version, UMD generation
 * and CVM model kept as strings. toString returns an empty string, so none of these fields reach
 * the logs.
 */
package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

class DsrpData2 {
    @SerializedName("aip")
    public ByteArray aip;
    @SerializedName("track2EquivalentData")
    public ByteArray track2EquivalentData;
    @SerializedName("panSequenceNumber")
    public ByteArray panSequenceNumber;
    @SerializedName("expirationDate")
    public ByteArray expirationDate;
    @SerializedName("ucafVersion")
    public String ucafVersion;
    @SerializedName("umdGeneration")
    public String umdGeneration;
    @SerializedName("issuerApplicationData")
    public ByteArray issuerApplicationData;
    @SerializedName("par")
    public ByteArray par;
    @SerializedName("cvmModel")
    public String cvmModel;

    public DsrpData2() {}

    @Override
    public String toString() {
        return "";
    }
}
