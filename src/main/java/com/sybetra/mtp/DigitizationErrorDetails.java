/*
 * Request body holding token unique references, a causedBy value and a reason code under their
 * JSON names; validate returns the first missing item as an INCORRECT_INPUT_DATA error, or null
 * when all three are present.
 */
package com.sybetra.mtp;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

class DigitizationErrorDetails extends RemoteRequest {

    @SerializedName("tokenUniqueReferences")
    private List<String> tokenUniqueReferences;

    @SerializedName("causedBy")
    private String causedBy;

    @SerializedName("reasonCode")
    private String reasonCode;

    public DigitizationErrorDetails(List<String> tokenUniqueReferences, String causedBy, String reasonCode) {
        super(true);
        this.tokenUniqueReferences = tokenUniqueReferences;
        this.causedBy = causedBy;
        this.reasonCode = reasonCode;
    }

    @Override
    public MeaError validate() {

        // Checks run in field order, so with everything empty only the token list message comes
        // back; TextUtils.isEmpty treats null and empty strings alike for the two string fields.
        if (tokenUniqueReferences == null || tokenUniqueReferences.isEmpty()) {
            return new ErrorInfo(MeaErrorCode.INCORRECT_INPUT_DATA, "Token unique reference list is empty.");
        }
        if (TextUtils.isEmpty(causedBy)) {
            return new ErrorInfo(MeaErrorCode.INCORRECT_INPUT_DATA, "Caused by is empty.");
        }
        if (TextUtils.isEmpty(reasonCode)) {
            return new ErrorInfo(MeaErrorCode.INCORRECT_INPUT_DATA, "Reason code is empty.");
        }
        return null;
    }
}
