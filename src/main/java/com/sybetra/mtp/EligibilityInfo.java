/*
 * Checks eligibility data that Gson fills in. validate requires a receipt, which validates itself,
 * a payment network, and a terms-and-conditions asset id unless the network is AMEX. It also
 * requires a non-null security-code flag and throws CheckedTransactionException at the first rule
 * that fails.
 */
package com.sybetra.mtp;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Eligibility data filled by Gson. The JSON "paymentNetwork" value goes into the inherited field
 * (Gson refuses a second field under that name), which getPaymentNetwork2 reads.
 */
class EligibilityInfo extends PaymentNetworkHolder {
    @SerializedName("eligibilityReceipt")
    private MeaEligibilityReceipt eligibilityReceipt;
    @SerializedName("tacAssetId")
    private String                tacAssetId;
    @SerializedName("securityCodeApplicable")
    private Boolean               securityCodeApplicable;
    private PaymentNetwork        paymentNetwork2;

    public EligibilityInfo() {
    }

    public MeaEligibilityReceipt getEligibilityReceipt() {
        return eligibilityReceipt;
    }

    /**
     * Prefers paymentNetwork2 when it is set and otherwise falls back to the inherited network.
     */
    public PaymentNetwork getPaymentNetwork2() {
        return paymentNetwork2 != null ? paymentNetwork2 : getPaymentNetwork();
    }

    public String getTacAssetId() {
        return tacAssetId;
    }

    /**
     * Unboxes the Boolean, so calling this without a prior successful validate can throw
     * NullPointerException when the JSON omitted the value.
     */
    public boolean isSecurityCodeApplicable() {
        return securityCodeApplicable;
    }

    public void validate() throws CheckedTransactionException {
        if (eligibilityReceipt == null) {
            throw new CheckedTransactionException("Eligibility receipt is null.");
        }

        eligibilityReceipt.validate();

        if (getPaymentNetwork2() == null) {
            throw new CheckedTransactionException("Payment network is null.");
        }

        // AMEX is exempt from this check; for any other network a null or empty asset id fails.
        if ((getPaymentNetwork2() != PaymentNetwork.AMEX) && TextUtils.isEmpty(tacAssetId)) {
            throw new CheckedTransactionException("Terms and conditions asset id is empty.");
        }

        if (securityCodeApplicable == null) {
            throw new CheckedTransactionException("Security code applicable is null.");
        }
    }
}
