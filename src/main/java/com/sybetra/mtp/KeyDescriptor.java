package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedList;

class KeyDescriptor {
    @SerializedName("id")
    private String id;
    @SerializedName("cardId")
    private String cardId;

    @SerializedName("status")
    private Integer status;
    @SerializedName("timestamp")
    private String timestamp;

    @SerializedName("credential")
    private PaymentKeysData credential;
    @SerializedName("transactionVerificationLog")
    private LinkedList<String> transactionVerificationLog;

    @SerializedName("version")
    private String version;

    public KeyDescriptor(String id, String cardId, int status, String timestamp, PaymentKeysData credential, String version) {
        // Leaves transactionVerificationLog null instead of creating an empty list.
        this(id, cardId, status, timestamp, credential, version, null);
    }

    public KeyDescriptor(String id, String cardId, int status, String timestamp, PaymentKeysData credential, String version, LinkedList<String> transactionVerificationLog) {
        this.id = id;
        this.cardId = cardId;
        this.status = status;
        this.timestamp = timestamp;
        this.credential = credential;
        this.version = version;
        this.transactionVerificationLog = transactionVerificationLog;
    }

    public String getCardId() {
        return cardId;
    }

    public PaymentKeysData getCredential() {
        return this.credential;
    }

    public String getId() {
        return this.id;
    }

    /** The card (application) the key belongs to: the card id under the name the key stores use. */
    public String getApplicationId() {
        return cardId;
    }

    /** The key's id under the name the key stores use. */
    public String getKeyId() {
        return id;
    }

    public Integer getStatus() { return this.status; }

    public String getTimestamp() { return this.timestamp; }

    /**
     * Returns the stored list itself, so changes made by the caller change this descriptor.
     */
    public LinkedList<String> getTransactionVerificationLog() {
        return this.transactionVerificationLog;
    }

    public void setStatus(Integer status) { this.status = status; }
    public void setTimestamp(String timestamp) { this.timestamp = timestamp; }
    public void setCredential(PaymentKeysData credential) { this.credential = credential; }
    public void setTransactionVerificationLog(LinkedList<String> transactionVerificationLog) { this.transactionVerificationLog = transactionVerificationLog; }

    /**
     * Returns "" so the credential never shows up through string conversion.
     */
    @Override
    public String toString() {
        return "";
    }

}
