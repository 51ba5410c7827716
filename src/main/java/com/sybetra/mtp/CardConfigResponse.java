/*
 * Gson-mapped holder for card configuration: two integer reset timeouts and an array of cardholder
 * validators, all public fields set during deserialization.
 */
package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

/*package*/ class CardConfigResponse {

    @SerializedName("cvmResetTimeout")
    public int cvmResetTimeout;

    @SerializedName("dualTapResetTimeout")
    public int dualTapResetTimeout;

    @SerializedName("cardholderValidators")
    public CardholderValidator[] cardholderValidators;

    public CardConfigResponse() {}

    @Override
    public String toString() {
        return "";
    }
}
