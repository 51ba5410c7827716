/*
 * Gson-mapped GraphQL reply: a response id, the raw data tree left as a JsonElement for callers to
 * parse, and an errors array. hasErrors tests only whether the array is present, so an empty
 * errors array still counts as having errors.
 */
package com.sybetra.mtp;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

class GraphQlResponse extends PaymentNetworkHolder {
    @SerializedName("responseId")
    private String responseId;

    @SerializedName("data")
    private JsonElement data;

    @SerializedName("errors")
    private ErrorDetails[] errors;

    public JsonElement getData() {
        return data;
    }

    public ErrorDetails[] getErrors() {
        return errors;
    }

    public String getResponseId() {
        return responseId;
    }

    public boolean hasErrors() {
        return errors != null;
    }
}
