/*
 * Gson-mapped payload for a token update, with a product config, a status, token info and a unique
 * reference, each read from the JSON key of the same name and exposed only through getters.
 */
package com.sybetra.mtp;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

class PushNotifyTokenUpdated {

    @SerializedName("productConfig")
    private MeaProductConfig productConfig;

    @SerializedName("status")
    private TokenStatus status;

    @SerializedName("tokenInfo")
    private MeaTokenInfo tokenInfo;

    @SerializedName("tokenUniqueReference")
    private String tokenUniqueReference;

    /**
     * Gson fills the fields after this constructor runs, so any key missing from the JSON leaves
     * its field null.
     */
    public PushNotifyTokenUpdated() {
    }

    /**
     * Gson maps the status string to the constant with the same name, and a string that matches no
     * constant leaves status null.
     */
    public enum TokenStatus {
        @Keep
        INACTIVE,
        @Keep
        ACTIVE,
        @Keep
        SUSPENDED,
        @Keep
        DEACTIVATED
    }

    public MeaProductConfig getProductConfig() {
        return this.productConfig;
    }

    public TokenStatus getStatus() {
        return this.status;
    }

    public MeaTokenInfo getTokenInfo() {
        return this.tokenInfo;
    }

    public String getTokenUniqueReference() {
        return this.tokenUniqueReference;
    }

    @Override
    public String toString() {
        return "";
    }
}
