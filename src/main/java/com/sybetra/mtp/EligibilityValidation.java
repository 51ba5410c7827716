/*
 * Holds a request that carries an eligibility receipt, terms-acceptance data and an optional
 * security code. Gson serializes it under the shown field names, and it checks its own input
 * before use.
 */
package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

class EligibilityValidation extends RemoteRequest {
    @SerializedName("eligibilityReceipt")
    private MeaEligibilityReceipt eligibilityReceipt;
    @SerializedName("tacAssetId")
    private String tacAssetId;
    @SerializedName("tacAcceptedTimestamp")
    private String tacAcceptedTimestamp;
    @SerializedName("securityCode")
    private String securityCode;

    public EligibilityValidation(MeaEligibilityReceipt eligibilityReceipt, PaymentNetwork network, String tacAssetId, String tacAcceptedTimestamp, String securityCode) {
        // The enabled flag of the complete-digitization operation and the payment network are
        // handed to RemoteRequest.
        super(ApiOperations.COMPLETE_DIGITIZATION.isEnabled(), network);
        this.eligibilityReceipt = eligibilityReceipt;
        this.tacAssetId = tacAssetId;
        this.tacAcceptedTimestamp = tacAcceptedTimestamp;
        this.securityCode = securityCode;
    }

    @Override
    public Object getSecond() {
        // Returns the validation result, so null here means the input passed.
        return this.validate();
    }

    @Override
    public MeaError validate() {
        // Checks run in order and the first failure wins: missing receipt, the receipt's own
        // validation, missing network, then security code length.
        if (this.eligibilityReceipt == null) {
            return new ErrorInfo(MeaErrorCode.INCORRECT_INPUT_DATA, "Mea eligibility receipt is null");
        } else {
            try {
                this.eligibilityReceipt.validate();
            } catch (CheckedTransactionException e) {
                return new ErrorInfo(MeaErrorCode.INCORRECT_INPUT_DATA, e.getMessage());
            }

            if (this.getNetwork() == null) {
                return new ErrorInfo(MeaErrorCode.INCORRECT_INPUT_DATA, "Payment network is empty.");
            } else {
                // A null code passes; otherwise it needs three or four characters, so "123" and
                // "1234" pass while "12" fails.
                return this.securityCode == null || this.securityCode.length() >= 3 && this.securityCode.length() <= 4 ? null : new ErrorInfo(MeaErrorCode.INCORRECT_INPUT_DATA, "Security code length is incorrect");
            }
        }
    }
}
