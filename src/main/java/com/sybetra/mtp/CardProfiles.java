/*
 * Gson-mapped bundle of a card's profile data: a version string, wallet data, the payment network
 * and one profile object per network kind. getProfileVersion maps the raw version string onto a
 * ProfileVersion by comparing it with each constant's toString.
 */
package com.sybetra.mtp;

import com.google.gson.annotations.SerializedName;

class CardProfiles {

    @SerializedName("version")
    public String version;

    @SerializedName("walletRelatedData")
    public CardholderValidatorInfo walletRelatedData;

    @SerializedName("paymentNetwork")
    public PaymentNetwork paymentNetwork;

    @SerializedName("mchipCardProfile")
    public PaymentDataBundle mchipCardProfile;

    @SerializedName("expresspayCardProfile")
    public PaymentDataResponse2 expresspayCardProfile;

    @SerializedName("payWaveCardProfile")
    public ApplicationRecord payWaveCardProfile;

    public CardProfiles() {
    }

    public PaymentNetwork getPaymentNetwork() {
        return paymentNetwork;
    }

    public ProfileVersion getProfileVersion() {
        for (final ProfileVersion value : ProfileVersion.values()) {
            if (value.toString().equals(version)) {
                return value;
            }
        }
        // Fallback when version is null or matches no constant's text, so callers always get a
        // non-null value.
        return ProfileVersion.V2;
    }

    @Override
    public String toString() {
        return "";
    }
}
