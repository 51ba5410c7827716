package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

/**
 * What RequestSessionCommand sends to ask the wallet service provider for a remote management
 * session: who the payment app is and which mobile keys it holds. The session itself comes by
 * push (RemoteCommandManager.handlePushNotification).
 */
class RequestSessionPayload {

    @SerializedName("paymentAppProviderId")
    private final String paymentAppProviderId;

    @SerializedName("paymentAppInstanceId")
    private final String paymentAppInstanceId;

    @SerializedName("mobileKeysetId")
    private final String mobileKeysetId;

    RequestSessionPayload(String paymentAppProviderId, String paymentAppInstanceId, String mobileKeysetId) {
        this.paymentAppProviderId = paymentAppProviderId;
        this.paymentAppInstanceId = paymentAppInstanceId;
        this.mobileKeysetId = mobileKeysetId;
    }
}
