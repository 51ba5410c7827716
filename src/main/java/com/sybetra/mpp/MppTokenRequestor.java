/*
 * Read-only Gson model of a token requestor, filled from JSON by the annotated field names. It has
 * no constructor arguments or setters, so its values come from deserialization, and any field
 * absent from the JSON stays null.
 */
package com.sybetra.mpp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MppTokenRequestor {

    @SerializedName("consumerFacingEntityName")
    private String consumerFacingEntityName;

    /**
     * The getter returns this list itself rather than a copy, so changes made by callers affect
     * the model.
     */
    @SerializedName("enabledAccountRanges")
    private List<String> enabledAccountRanges;

    @SerializedName("imageAssetId")
    private String imageAssetId;

    @SerializedName("name")
    private String name;

    /**
     * Gson maps each JSON string to an enum constant, and the getter hands out the array itself.
     */
    @SerializedName("supportedPushMethods")
    private MppPushMethod[] supportedPushMethods;

    /**
     * Boxed so that an absent flag reads as null rather than false.
     */
    @SerializedName("supportsMultiplePushedCards")
    private Boolean supportsMultiplePushedCards;

    @SerializedName("tokenRequestorId")
    private String tokenRequestorId;

    @SerializedName("tokenRequestorType")
    private MppTokenRequestorType tokenRequestorType;

    @SerializedName("walletId")
    private String walletId;

    public String getConsumerFacingEntityName() {
        return this.consumerFacingEntityName;
    }

    public List<String> getEnabledAccountRanges() {
        return this.enabledAccountRanges;
    }

    public String getImageAssetId() {
        return this.imageAssetId;
    }

    public String getName() {
        return this.name;
    }

    public MppPushMethod[] getSupportedPushMethods() {
        return this.supportedPushMethods;
    }

    public Boolean getSupportsMultiplePushedCards() {
        return this.supportsMultiplePushedCards;
    }

    public String getTokenRequestorId() {
        return this.tokenRequestorId;
    }

    public MppTokenRequestorType getTokenRequestorType() {
        return this.tokenRequestorType;
    }

    public String getWalletId() {
        return this.walletId;
    }
}
