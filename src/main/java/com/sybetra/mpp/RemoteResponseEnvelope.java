/*
 * Gson target for every service answer; TokenManageRequest checks getError first and only then
 * hands the data to parseData.
 */
package com.sybetra.mpp;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/**
 * The push provisioning service's answer: the operation's data, or its error.
 */
class RemoteResponseEnvelope
{
    @SerializedName("data")
    private JsonElement data;

    @SerializedName("error")
    private RemoteError error;

    public JsonElement getData()
    {
        return data;
    }

    public MppError getError()
    {
        // Builds a fresh MppErrorImpl from the remote code and message on each call; null means
        // the envelope carries no error.
        return error == null ? null : new MppErrorImpl(error.code, error.message);
    }

    static class RemoteError
    {
        @SerializedName("code")
        int code;

        @SerializedName("message")
        String message;
    }
}
