/*
 * Request envelope sent to a remote service and serialized by Gson. It carries a fresh request id,
 * the SDK version, the payment app ids, the network and the encrypted data built from a
 * RemoteRequest. getFirst builds the encrypted data and getSecond validates the fields. Each
 * returns null on success or a MeaError describing the first problem.
 */
package com.sybetra.mtp;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

import com.google.gson.JsonElement;

class WspRequest extends VisitableNode<MeaError> {

    @SerializedName("data")
    private JsonElement responseData;

    /**
     * Each instance gets its own random UUID, so building a new request object always yields a new
     * id.
     */
    @SerializedName("requestId")
    private String requestId = String.valueOf(UUID.randomUUID());

    @SerializedName("sdkVersion")
    private String sdkVersion = "4.1.2";

    @SerializedName("paymentAppId")
    private String paymentAppId = "YOUR_PAYMENT_APP_ID";

    @SerializedName("paymentAppInstanceId")
    private String paymentAppInstanceId;

    @SerializedName("paymentNetwork")
    private PaymentNetwork paymentNetwork;
    /**
     * Marked transient so Gson leaves it out. Only its encrypted output reaches the JSON, under
     * "data".
     */
    private transient RemoteRequest wspData;

    public WspRequest(String paymentAppInstanceId, RemoteRequest wspData) {
        this.paymentAppInstanceId = paymentAppInstanceId;
        // The network is copied from wspData here, so a null wspData throws a NullPointerException
        // at construction.
        this.paymentNetwork = wspData.getNetwork();
        this.wspData = wspData;
    }

    public RemoteRequest getWspData() {
        return wspData;
    }

    /**
     * Prepares the request and stores its encrypted form in responseData. On failure the exception
     * is mapped to a MeaError and responseData keeps its previous value.
     */
    @Override
    public MeaError getFirst() {
        try {
            wspData.prepare();
            this.responseData = wspData.buildEncryptedRequest();
        } catch (CardException | ProcessingException | MeaCryptoException e) {
            return ErrorMapper.toMeaError(e);
        }

        return null;
    }

    /**
     * Checks run in a fixed order and the first failure is returned. For example, an empty
     * paymentAppInstanceId with every earlier field set returns "Payment app instance id is
     * empty". When all fields pass, the result of wspData.validate is returned.
     */
    @Override
    public MeaError getSecond() {
        if (TextUtils.isEmpty(requestId)) {
            return new ErrorInfo(MeaErrorCode.INCORRECT_INPUT_DATA, "Request is empty");
        }

        if (TextUtils.isEmpty(sdkVersion)) {
            return new ErrorInfo(MeaErrorCode.INCORRECT_INPUT_DATA, "Sdk version is empty");
        }

        if (TextUtils.isEmpty(paymentAppId)) {
            return new ErrorInfo(MeaErrorCode.INCORRECT_INPUT_DATA, "Payment app id is empty");
        }

        if (TextUtils.isEmpty(paymentAppInstanceId)) {
            return new ErrorInfo(MeaErrorCode.INCORRECT_INPUT_DATA, "Payment app instance id is empty");
        }

        if (wspData == null) {
            return new ErrorInfo(MeaErrorCode.INCORRECT_INPUT_DATA, "Wsp data data is null");
        }

        return wspData.validate();
    }

    @Override
    public String toString() {
        return "";
    }
}
