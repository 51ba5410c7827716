/*
 * Request body holding a single token unique reference, serialised under that name. Its base class
 * receives whether GET_TRANSACTION_HISTORY is enabled.
 */
package com.sybetra.mtp;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

class TokenUniqueReferenceRequest extends RemoteRequest {

    @SerializedName("tokenUniqueReference")
    private String tokenUniqueReference;

    public TokenUniqueReferenceRequest(String tokenUniqueReference) {
        super(ApiOperations.GET_TRANSACTION_HISTORY.isEnabled());

        this.tokenUniqueReference = tokenUniqueReference;
    }

    @Override
    public MeaError validate() {
        // TextUtils.isEmpty rejects both null and the empty string; a null return means the input
        // is valid.
        if (TextUtils.isEmpty(tokenUniqueReference)) {
            return new ErrorInfo(MeaErrorCode.INCORRECT_INPUT_DATA, "TokenUniqueReference is empty.");
        }

        return null;
    }
}
