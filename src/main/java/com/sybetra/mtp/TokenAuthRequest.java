/*
 * Remote request carrying a token unique reference and an authentication code, encrypted only when
 * the COMPLETE_AUTHENTICATION operation is enabled.
 */
package com.sybetra.mtp;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

class TokenAuthRequest extends RemoteRequest {

    @SerializedName("tokenUniqueReference")
    private String tokenUniqueReference;

    @SerializedName("authenticationCode")
    private String authenticationCode;

    public TokenAuthRequest(final PaymentNetwork network, final String tokenUniqueReference, final String authenticationCode) {
        super(ApiOperations.COMPLETE_AUTHENTICATION.isEnabled(), network);
        this.tokenUniqueReference = tokenUniqueReference;
        this.authenticationCode = authenticationCode;
    }

    @Override
    public Object getSecond() {
        return validate();
    }

    @Override
    public MeaError validate() {
        // The reference is checked first, so when both values are empty only the reference error
        // is returned; null means both are present.
        if (TextUtils.isEmpty(tokenUniqueReference)) {
            return new ErrorInfo(MeaErrorCode.INCORRECT_INPUT_DATA, "Token unique reference is empty.");
        }

        if (TextUtils.isEmpty(authenticationCode)) {
            return new ErrorInfo(MeaErrorCode.INCORRECT_INPUT_DATA, "Authentication code is empty.");
        }

        return null;
    }

}
