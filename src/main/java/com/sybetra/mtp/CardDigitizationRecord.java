/*
 * Per-card record of a digitization, stored and read through Gson field names, holding card,
 * yellow-path and PIN states, the server decision, authentication methods, product and token data,
 * the eligibility receipt, payment network, terms asset id and profile data. It is created from an
 * eligibility receipt and filled in through setters as digitization moves on. Equality and hashing
 * compare field contents one by one, with the array compared element by element.
 */
package com.sybetra.mtp;

import java.util.Arrays;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

class CardDigitizationRecord {

    @SerializedName("uuid")
    private String uuid;

    @SerializedName("cardState")
    private MeaCardState cardState;

    @SerializedName("cardYellowPathState")
    private MeaCardYellowPathState cardYellowPathState;

    @SerializedName("pinState")
    private LdePinState pinState;

    @SerializedName("tokenUniqueReference")
    private String tokenUniqueReference;

    @SerializedName("decision")
    private MeaDigitizationDecision decision;

    /**
     * Equals and hashCode compare this array by its elements, not its reference, so two distinct
     * arrays with equal contents match.
     */
    @SerializedName("authenticationMethods")
    private MeaAuthenticationMethod[] authenticationMethods;

    @SerializedName("productConfig")
    private MeaProductConfig productConfig;

    @SerializedName("tokenInfo")
    private MeaTokenInfo tokenInfo;

    @SerializedName("eligibilityReceipt")
    private MeaEligibilityReceipt eligibilityReceipt;

    @SerializedName("paymentNetwork")
    private PaymentNetwork paymentNetwork;

    @SerializedName("termsAndConditionsAssetId")
    private String termsAndConditionsAssetId;

    @SerializedName("profileData")
    private DigitizedCardData profileData;


    /**
     * Only the eligibility receipt is set here, and every other field stays null until a setter or
     * deserialization fills it. No setter changes the receipt afterwards.
     */
    public CardDigitizationRecord(final MeaEligibilityReceipt eligibilityReceipt) {
        this.eligibilityReceipt = eligibilityReceipt;
    }

    public void setTokenUniqueReference(final String tokenUniqueReference) {
        this.tokenUniqueReference = tokenUniqueReference;
    }

    public DigitizedCardData getProfileData() {
        return profileData;
    }

    public void setProfileData(final DigitizedCardData profileData) {
        this.profileData = profileData;
    }

    public MeaCardYellowPathState getCardYellowPathState() {
        return cardYellowPathState;
    }

    public void setCardYellowPathState(final MeaCardYellowPathState cardYellowPathState) {
        this.cardYellowPathState = cardYellowPathState;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(final String uuid) {
        this.uuid = uuid;
    }

    public MeaCardState getCardState() {
        return cardState;
    }

    public void setCardState(final MeaCardState cardState) {
        this.cardState = cardState;
    }

    public LdePinState getPinState() {
        return pinState;
    }

    public void setPinState(final LdePinState pinState) {
        this.pinState = pinState;
    }

    public MeaDigitizationDecision getDecision() {
        return decision;
    }

    public void setDecision(MeaDigitizationDecision decision) {
        this.decision = decision;
    }

    public MeaAuthenticationMethod[] getAuthenticationMethods() {
        return authenticationMethods;
    }

    public void setAuthenticationMethods(MeaAuthenticationMethod[] authenticationMethods) {
        this.authenticationMethods = authenticationMethods;
    }

    public MeaProductConfig getProductConfig() {
        return productConfig;
    }

    public void setProductConfig(MeaProductConfig productConfig) {
        this.productConfig = productConfig;
    }

    public MeaTokenInfo getTokenInfo() {
        return tokenInfo;
    }

    public void setTokenInfo(MeaTokenInfo tokenInfo) {
        this.tokenInfo = tokenInfo;
    }

    public MeaEligibilityReceipt getEligibilityReceipt() {
        return eligibilityReceipt;
    }

    public PaymentNetwork getPaymentNetwork() {
        return paymentNetwork;
    }

    public void setPaymentNetwork(final PaymentNetwork paymentNetwork) {
        this.paymentNetwork = paymentNetwork;
    }

    public String getTokenUniqueReference() {
        return tokenUniqueReference;
    }

    public String getTermsAndConditionsAssetId() {
        return termsAndConditionsAssetId;
    }

    public void setTermsAndConditionsAssetId(final String termsAndConditionsAssetId) {
        this.termsAndConditionsAssetId = termsAndConditionsAssetId;
    }

    /**
     * cardYellowPathState, profileData and uuid take no part in hashCode or equals.
     */
    @Override
    public int hashCode() {
        // Objects.hash combines the nine non-array fields in this order and accepts nulls. The
        // array is folded in separately because Objects.hash would use the array's identity hash
        // rather than its contents.
        int result = Objects.hash(cardState, pinState, tokenUniqueReference, decision, productConfig,
                tokenInfo, eligibilityReceipt, paymentNetwork, termsAndConditionsAssetId);
        // Applies the usual 31 multiplier to the field hash and adds the content hash of
        // authenticationMethods, which matches the Arrays.equals check in equals.
        result = 31 * result + Arrays.hashCode(authenticationMethods);
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }

        // Requires an exact class match rather than instanceof, so an instance of a subclass never
        // equals a CardDigitizationRecord.
        if (obj == null || (CardDigitizationRecord.class != obj.getClass())) {
            return false;
        }

        // Every comparison below runs and can only clear this flag, so a single mismatch anywhere
        // makes the final result false.
        boolean isEqual = true;
        CardDigitizationRecord that = (CardDigitizationRecord) obj;

        if (!Objects.equals(cardState, that.getCardState())) {
            isEqual = false;
        }

        if (!Objects.equals(pinState, that.getPinState())) {
            isEqual = false;
        }

        if (!Objects.equals(tokenUniqueReference, that.getTokenUniqueReference())) {
            isEqual = false;
        }

        if (!Objects.equals(decision, that.getDecision())) {
            isEqual = false;
        }

        // Reads the other record's field directly and compares the arrays element by element; two
        // null arrays count as equal.
        if (!Arrays.equals(authenticationMethods, that.authenticationMethods)) {
            isEqual = false;
        }

        if (!Objects.equals(productConfig, that.getProductConfig())) {
            isEqual = false;
        }

        if (!Objects.equals(tokenInfo, that.getTokenInfo())) {
            isEqual = false;
        }

        if (!Objects.equals(eligibilityReceipt, that.getEligibilityReceipt())) {
            isEqual = false;
        }

        if (!Objects.equals(paymentNetwork, that.getPaymentNetwork())) {
            isEqual = false;
        }

        // The last field decides the return value. When the terms ids match, the accumulated flag
        // is returned; otherwise the result is false whatever the earlier checks gave.
        if (Objects.equals(termsAndConditionsAssetId, that.getTermsAndConditionsAssetId())) {
            return isEqual;
        }

        return false;
    }
}
