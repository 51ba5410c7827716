/*
 * Gson-mapped contactless application data for one card: AID, payment FCI, GPO response and the
 * ciacDecline and cvrMaskAnd byte values, in public fields with no checks; toString prints none of
 * them.
 */
package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

class ContactlessCardData {

    @SerializedName("aid")
    public ByteArray aid;

    @SerializedName("paymentFci")
    public ByteArray paymentFci;

    @SerializedName("gpoResponse")
    public ByteArray gpoResponse;

    @SerializedName("ciacDecline")
    public ByteArray ciacDecline;

    @SerializedName("cvrMaskAnd")
    public ByteArray cvrMaskAnd;

    @Override
    public String toString() {
        return "";
    }
}
