/*
 * Gson-mapped reply to a digitization request. It adds a decision, authentication methods, token
 * info, product config and a token unique reference to the payment network held by
 * PaymentNetworkHolder. validate checks only the fields the decision makes necessary and throws
 * CheckedTransactionException at the first one missing.
 */
package com.sybetra.mtp;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

class DigitizationResponse extends PaymentNetworkHolder {
    @SerializedName("decision")
    private MeaDigitizationDecision decision;

    @SerializedName("authenticationMethods")
    private MeaAuthenticationMethod[] authenticationMethods;

    @SerializedName("tokenInfo")
    private MeaTokenInfo tokenInfo;

    @SerializedName("productConfig")
    private MeaProductConfig productConfig;

    @SerializedName("tokenUniqueReference")
    private String tokenUniqueReference;

    public MeaAuthenticationMethod[] getAuthenticationMethods() {
        return authenticationMethods;
    }

    public MeaDigitizationDecision getDecision() {
        return decision;
    }

    public MeaProductConfig getProductConfig() {
        return productConfig;
    }

    public MeaTokenInfo getTokenInfo() {
        return tokenInfo;
    }

    public String getTokenUniqueReference() {
        return tokenUniqueReference;
    }

    /**
     * A decision other than the two named below passes once it is non-null. APPROVED needs a
     * non-empty token reference, a product config and token info, and validates both objects.
     * REQUIRE_ADDITIONAL_AUTHENTICATION needs all of that plus a non-null method array whose
     * entries each validate.
     */
    public void validate() throws CheckedTransactionException {
        if (decision == null) {
            throw new CheckedTransactionException("Digitization decision is null");
        }

        if (decision == MeaDigitizationDecision.APPROVED || decision == MeaDigitizationDecision.REQUIRE_ADDITIONAL_AUTHENTICATION) {
            if (TextUtils.isEmpty(tokenUniqueReference)) {
                throw new CheckedTransactionException("Token unique reference is null");
            }

            if (productConfig == null) {
                throw new CheckedTransactionException("Product config is null");
            }
            // The product config receives this response's payment network before its own validate
            // runs.
            productConfig.setPaymentNetwork(getPaymentNetwork());
            productConfig.validate();

            if (tokenInfo == null) {
                throw new CheckedTransactionException("Token info is null");
            }
            tokenInfo.validate();
        }

        if (decision == MeaDigitizationDecision.REQUIRE_ADDITIONAL_AUTHENTICATION) {
            if (authenticationMethods == null) {
                throw new CheckedTransactionException("Authentication methods are null");
            }
            // An empty array passes. A null entry throws NullPointerException rather than
            // CheckedTransactionException.
            for (MeaAuthenticationMethod method : authenticationMethods) {
                method.validate();
            }
        }
    }
}
