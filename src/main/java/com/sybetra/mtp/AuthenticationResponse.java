/*
 * Gson-mapped authentication reply whose only own field is the result. validate throws
 * CheckedTransactionException when the JSON carried no result, so run it before relying on
 * getResult.
 */
package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

class AuthenticationResponse extends PaymentNetworkHolder {

    @SerializedName("result")
    private MeaAuthenticationResult result;

    public AuthenticationResponse() {
    }

    public MeaAuthenticationResult getResult() {
        return result;
    }

    public void validate() throws CheckedTransactionException {
        if (result == null) {
            throw new CheckedTransactionException("Authentication result is null");
        }
    }
}
