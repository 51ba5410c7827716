package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

/**
 * The alternate application of a card's contactless profile data, as stored: hex text.
 */
class AlternateContactlessData {

    @SerializedName("pan")
    public String pan;

    @SerializedName("aid")
    public String aid;

    @SerializedName("paymentFci")
    public String paymentFci;

    @SerializedName("gpoResponse")
    public String gpoResponse;

    @SerializedName("cvrMaskAnd")
    public String cvrMaskAnd;

    @SerializedName("ciacDecline")
    public String ciacDecline;
}
