/*
 * JSON body for the delete-token call, carrying the request id, token unique reference and
 * transaction credentials status under the field names given by SerializedName.
 */
package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

class TokenCredentialsStatusRequest {

    @SerializedName("requestId")
    private String requestId;

    @SerializedName("tokenUniqueReference")
    private String tokenUniqueReference;

    @SerializedName("transactionCredentialsStatus")
    private SingleUseKeyEntry [] transactionCredentialsStatus;

    /**
     * Constructor for request id, token reference and credentials status.
     */
    public TokenCredentialsStatusRequest(String requestId,
                                         String tokenUniqueReference,
                                         SingleUseKeyEntry[] transactionCredentialsStatus) {
        this.requestId                  = requestId;
        this.tokenUniqueReference       = tokenUniqueReference;
        this.transactionCredentialsStatus = transactionCredentialsStatus;
    }

    public String toJson() {
        // Gson writes the three fields under their SerializedName keys.
        return JsonHelper.createGson().toJson(this);
    }

    @Override
    public String toString() {
        // Returns an empty string instead of any field values.
        return "";
    }

}
