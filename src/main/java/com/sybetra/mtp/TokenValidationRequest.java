/*
 * Request body carrying a token unique reference and an authentication method id. It is tied to a
 * payment network and enabled according to the INITIALIZE_AUTHENTICATION operation flag.
 */
package com.sybetra.mtp;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

class TokenValidationRequest extends RemoteRequest {

    @SerializedName("tokenUniqueReference")
    private String tokenUniqueReference;

    @SerializedName("authenticationMethodId")
    private String authenticationMethodId;

    public TokenValidationRequest(PaymentNetwork paymentNetwork, String tokenUniqueReference, String authenticationMethodId) {
        super(ApiOperations.INITIALIZE_AUTHENTICATION.isEnabled(), paymentNetwork);
        this.tokenUniqueReference = tokenUniqueReference;
        this.authenticationMethodId = authenticationMethodId;
    }

    @Override
    public MeaError validate() {
        // The checks run in order and the first failure is returned. TextUtils.isEmpty treats null
        // and empty strings alike, and a null return means the input is valid.
        if (TextUtils.isEmpty(tokenUniqueReference)) {
            return new ErrorInfo(MeaErrorCode.INCORRECT_INPUT_DATA, "Token unique reference is empty");
        } else if (TextUtils.isEmpty(authenticationMethodId)) {
            return new ErrorInfo(MeaErrorCode.INCORRECT_INPUT_DATA, "Authentication method id is empty");
        }

        return null;
    }
}
