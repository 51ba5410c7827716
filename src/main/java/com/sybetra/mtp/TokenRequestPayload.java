/*
 * JSON body carrying a token unique reference and a request id; toJson serializes it with the
 * caller's Gson, and toString returns an empty string.
 */
package com.sybetra.mtp;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

class TokenRequestPayload {

    @SerializedName("requestId")
    private String requestId;

    @SerializedName("tokenUniqueReference")
    private String tokenUniqueReference;

    /**
     * Argument order is the reference first, then the request id.
     */
    public TokenRequestPayload(String tokenUniqueReference, String requestId) {
        this.tokenUniqueReference = tokenUniqueReference;
        this.requestId = requestId;
    }

    public String toJson(Gson gson) {
        return gson.toJson(this);
    }

    @Override
    public String toString() {
        return "";
    }
}
