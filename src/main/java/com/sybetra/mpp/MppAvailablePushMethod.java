package com.sybetra.mpp;

import com.google.gson.annotations.SerializedName;

/**
 * Class representing available push method.
 */
public class MppAvailablePushMethod
{
    /**
     * Gson fills both fields from the "type" and "uri" keys. There are no setters, and a missing
     * key leaves its field null.
     */
    @SerializedName("type")
    private MppPushMethod type;

    @SerializedName("uri")
    private String uri;

    /**
     * Get {@link MppPushMethod} type.
     *
     * @return push method type.
     */
    public MppPushMethod getType() { return type; }

    /**
     * Get push method URI value.
     *
     * @return push method URI value.
     */
    public String getUri() { return uri; }
}
