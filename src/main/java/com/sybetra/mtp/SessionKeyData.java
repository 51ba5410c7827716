/*
 * Holds session key material decoded from JSON through the SerializedName keys, with no setters.
 * It carries the api and atc values, the identifier, MD and UMD session keys and single-use keys
 * for contactless and DSRP, the derivation key index, session key info, start and expiry dates and
 * a transaction count.
 */
package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

class SessionKeyData {

    @SerializedName("api")
    private ByteArray api;

    /**
     * A primitive, so a missing atc reads as 0, while the boxed Long and Integer fields below stay
     * null when absent.
     */
    @SerializedName("atc")
    private int atc;

    @SerializedName("idn")
    private ByteArray idn;

    @SerializedName("contactlessMdSessionKey")
    private ByteArray contactlessMdSessionKey;

    @SerializedName("contactlessUmdSessionKey")
    private ByteArray contactlessUmdSessionKey;

    @SerializedName("contactlessUmdSingleUseKey")
    private ByteArray contactlessUmdSingleUseKey;

    @SerializedName("derivationKeyIndex")
    private ByteArray derivationKeyIndex;

    @SerializedName("dsrpMdSessionKey")
    private ByteArray dsrpMdSessionKey;

    @SerializedName("dsrpUmdSessionKey")
    private ByteArray dsrpUmdSessionKey;

    @SerializedName("dsrpUmdSingleUseKey")
    private ByteArray dsrpUmdSingleUseKey;

    @SerializedName("expiryDate")
    private Long expiryDate;

    @SerializedName("limitedUseKey")
    private String limitedUseKey;

    @SerializedName("numberOfTransactions")
    private Integer numberOfTransactions;

    @SerializedName("sessionKeyInfo")
    private ByteArray sessionKeyInfo;

    @SerializedName("startDate")
    private Long startDate;

    public SessionKeyData() {
    }

    /**
     * Getter names differ from the JSON keys here and in getIdentifier, which reads idn.
     */
    public ByteArray getApiKey() {
        return api;
    }

    public int getAtc() {
        return atc;
    }

    public ByteArray getContactlessMdSessionKey() {
        return contactlessMdSessionKey;
    }

    public ByteArray getContactlessUmdSessionKey() {
        return contactlessUmdSessionKey;
    }

    public ByteArray getContactlessUmdSingleUseKey() {
        return contactlessUmdSingleUseKey;
    }

    public ByteArray getDerivationKeyIndex() {
        return derivationKeyIndex;
    }

    public ByteArray getDsrpMdSessionKey() {
        return dsrpMdSessionKey;
    }

    public ByteArray getDsrpUmdSessionKey() {
        return dsrpUmdSessionKey;
    }

    public ByteArray getDsrpUmdSingleUseKey() {
        return dsrpUmdSingleUseKey;
    }

    public Long getExpiryDate() {
        return expiryDate;
    }

    public ByteArray getIdentifier() {
        return idn;
    }

    public String getLimitedUseKey() {
        return limitedUseKey;
    }

    public Integer getNumberOfTransactions() {
        return numberOfTransactions;
    }

    public ByteArray getSessionKeyInfo() {
        return sessionKeyInfo;
    }

    public Long getStartDate() {
        return startDate;
    }

    @Override
    public String toString() {
        // Always returns an empty string, so printing this object shows none of its keys.
        StringBuilder sb = new StringBuilder();
        return sb.toString();
    }
}
