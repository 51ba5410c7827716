/*
 * Request body for a mobile PIN change, identified by request id, token reference and task id; the
 * current and new PIN bytes are set separately and the object is then serialized to JSON.
 */
package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

class MobilePinChangeRequest
{
    @SerializedName("currentMobilePin")
    private ByteArray currentMobilePin;

    @SerializedName("newMobilePin")
    private ByteArray newMobilePin;

    @SerializedName("requestId")
    private String requestId;

    @SerializedName("tokenUniqueReference")
    private String tokenUniqueReference;

    @SerializedName("taskId")
    private String taskId;

    /**
     * Both PIN fields stay null until their setters are called.
     */
    public MobilePinChangeRequest(String requestId, String tokenUniqueReference, String taskId)
    {
        this.requestId = requestId;
        this.tokenUniqueReference = tokenUniqueReference;
        this.taskId = taskId;
    }

    public void setCurrentMobilePin(ByteArray currentMobilePin)
    {
        this.currentMobilePin = currentMobilePin;
    }

    public void setNewMobilePin(ByteArray newMobilePin)
    {
        this.newMobilePin = newMobilePin;
    }

    public String toJson()
    {
        // A new Gson from JsonHelper is built on each call.
        return JsonHelper.createGson().toJson(this);
    }

    @Override
    public String toString()
    {
        return "";
    }
}
