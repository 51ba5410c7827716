package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

/**
 * @hide
 */
class ProvisionResultRequest
{
    /**
     * The SerializedName strings are the JSON keys of the request body; renaming the Java fields
     * leaves the body unchanged.
     */
    @SerializedName("tokenUniqueReference") private String tokenUniqueReference;
    @SerializedName("requestId") private String requestId;
    @SerializedName("errorCode") private String errorCode;
    @SerializedName("errorDescription") private String errorDescription;
    @SerializedName("result") private String result;

    /**
     * Provision result request to Card Management Service Digitization (CMS-D)
     *
     * @param tokenUniqueReference token unique reference.
     * @param requestId Unique id for the request.
     * @param errorCode optional error code.
     * @param errorDescription optional error description.
     * @param result String representation of a provisioning result.
     */
    public ProvisionResultRequest(String tokenUniqueReference, String requestId, String errorCode, String errorDescription, String result)
    {
        this.tokenUniqueReference = tokenUniqueReference;
        this.requestId = requestId;
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.result = result;
    }

    /**
     * @hide
     *
     * @return a json representation of this class.
     */
    public String toJson()
    {
        // Serializes the annotated fields; toString below plays no part and always returns an
        // empty string.
        return JsonHelper.createGson().toJson(this);
    }


    @Override
    public String toString()
    {
        return "";
    }
}
