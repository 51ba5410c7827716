/*
 * Gson holder for EMV card fields kept as plain strings: AID, GPO response, payment FCI,
 * cvrMaskAnd and ciacDecline. toString returns an empty string, so none of them are printed.
 */
package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

class EmvCardInfo {
    @SerializedName("aid")
    public String aid;
    @SerializedName("gpoResponse")
    public String gpoResponse;
    @SerializedName("paymentFci")
    public String paymentFci;
    @SerializedName("cvrMaskAnd")
    public String cvrMaskAnd;
    @SerializedName("ciacDecline")
    public String ciacDecline;

    public EmvCardInfo() {}

    @Override
    public String toString() {
        return "";
    }
}
