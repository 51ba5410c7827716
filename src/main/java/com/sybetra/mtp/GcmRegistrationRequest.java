/*
 * Holds a registration id serialized as gcmRegistrationId; validate returns an
 * INCORRECT_INPUT_DATA error when it is null or empty, and null otherwise.
 */
package com.sybetra.mtp;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

class GcmRegistrationRequest {

    @SerializedName("gcmRegistrationId")
    private String gcmRegistrationId;

    public GcmRegistrationRequest(String gcmRegistrationId) {
        this.gcmRegistrationId = gcmRegistrationId;
    }

    public MeaError validate() {

        if (TextUtils.isEmpty(gcmRegistrationId)) {
            return new ErrorInfo(MeaErrorCode.INCORRECT_INPUT_DATA, "Gcm registration id is empty");
        }
        return null;
    }
}
