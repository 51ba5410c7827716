/*
 * Gson-mapped holder of four string values read from JSON under the keys pUnAtc, trackData, nAtc
 * and pCvc3.
 */
package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

/*package*/ class CryptogramData {

    @SerializedName("pUnAtc")
    public String pUnAtc;

    @SerializedName("trackData")
    public String trackData;

    @SerializedName("nAtc")
    public String nAtc;

    @SerializedName("pCvc3")
    public String pCvc3;

    public CryptogramData() {}

    @Override
    public String toString() {
        return "";
    }
}
