/*
 * Gson body for a session request that carries the mobile keyset id, payment app instance id and
 * payment app provider id, all set once in the constructor. toJson hands serialization to the
 * given CipherKey's toJson. toString returns an empty string, so the ids stay out of the logs.
 */
package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

class SessionRequest2 {
    @SerializedName("mobileKeysetId")
    private String mobileKeysetId;
    @SerializedName("paymentAppInstanceId")
    private String paymentAppInstanceId;
    @SerializedName("paymentAppProviderId")
    private String paymentAppProviderId;

    public SessionRequest2(String paymentAppInstanceId, String paymentAppProviderId, String mobileKeysetId) {
        this.paymentAppInstanceId = paymentAppInstanceId;
        this.paymentAppProviderId = paymentAppProviderId;
        this.mobileKeysetId = mobileKeysetId;
    }

    public String toJson(CipherKey cardStoreVisitor) {
        return cardStoreVisitor.toJson(this);
    }

    @Override
    public String toString() {
        return "";
    }
}
