/*
 * Body of a session request, serialized to JSON through the cipher key using the Gson field names
 * below. The constructor sets the payment app instance id, device fingerprint and crypto version.
 * The session id, counter, step-up values and remote URL are added through chainable setters.
 * getRequestBody always reports ENVIRONMENT_CONT.
 */
package com.sybetra.mtp;

class SessionRequest implements RequestBodyProvider {

    @com.google.gson.annotations.SerializedName(value = "wallet_session_id")
    private ByteArray sessionId;

    /**
     * Boxed so an unset counter can be told apart; getRequestCounter reports 1 until
     * setRequestCounter is called.
     */
    @com.google.gson.annotations.SerializedName(value = "wallet_session_request_counter")
    private Integer requestCounter;

    @com.google.gson.annotations.SerializedName(value = "device_fgp")
    private String deviceFgp;

    @com.google.gson.annotations.SerializedName(value = "payment_app_instance_id")
    private String paymentAppInstanceId;

    /**
     * Primitive, so this field and the amount counter hold 0 unless set.
     */
    @com.google.gson.annotations.SerializedName(value = "last_step_up_auth_time")
    private long lastStepUpAuthTime;

    @com.google.gson.annotations.SerializedName(value = "step_up_auth_amount_counter")
    private int stepUpAuthAmountCounter;

    @com.google.gson.annotations.SerializedName(value = "remote_url")
    private String remoteUrl;

    /**
     * Stored boxed from the constructor's int, so it is never null.
     */
    @com.google.gson.annotations.SerializedName(value = "lde_crypto_version")
    private Integer ldeCryptoVersion;


    public SessionRequest(String paymentAppInstanceId, String deviceFgp, int ldeCryptoVersion) {
        this.paymentAppInstanceId = paymentAppInstanceId;
        this.deviceFgp = deviceFgp;
        this.ldeCryptoVersion = ldeCryptoVersion;
    }

    public String getDeviceFgp() {
        return deviceFgp;
    }

    public long getLastStepUpAuthTime() {
        return lastStepUpAuthTime;
    }

    public String getPaymentAppInstanceId() {
        return paymentAppInstanceId;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public int getStepUpAuthAmountCounter() {
        return stepUpAuthAmountCounter;
    }

    public ByteArray getSessionId() {
        return sessionId;
    }

    public int getRequestCounter() {
        return requestCounter == null ? 1 : requestCounter;
    }


    public SessionRequest setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
        return this;
    }

    public SessionRequest setRequestCounter(int requestCounter) {
        this.requestCounter = requestCounter;
        return this;
    }

    public SessionRequest setSessionId(ByteArray sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public SessionRequest setLastStepUpAuthTime(long lastStepUpAuthTime) {
        this.lastStepUpAuthTime = lastStepUpAuthTime;
        return this;
    }

    public SessionRequest setStepUpAuthAmountCounter(int stepUpAuthAmountCounter) {
        this.stepUpAuthAmountCounter = stepUpAuthAmountCounter;
        return this;
    }

    @Override
    public CardStoreType getRequestBody() {
        return ENVIRONMENT;
    }

    @Override
    public String serializeRequest(CipherKey cipherKey) {
        // Each call serializes the current field values, so setters must be applied before this.
        return cipherKey.toJson(this);
    }

    private static final CardStoreType ENVIRONMENT = CardStoreType.ENVIRONMENT_CONT;
}
