/*
 * Models the outcomes of alias onboarding as a sealed set of four cases. Each case turns itself
 * into an AliasStatusData through toStatusInfo, which sets the matching AliasOnboardingStatus2
 * type and, where present, the phone number and iban.
 */
package com.belleto.mobile.data.services.payment

import app.alias3.AliasStatusData
import com.squareup.moshi.JsonClass

sealed class AliasOnboardingStatus {

    abstract fun toStatusInfo(): AliasStatusData
    
    @JsonClass(generateAdapter = true)
    data class PhoneNumberIsMissing(val message: String): AliasOnboardingStatus() {
        /**
         * Only the type is passed on; the message stays on this object.
         */
        override fun toStatusInfo(): AliasStatusData = AliasStatusData(
            type = AliasOnboardingStatus2.PHONE_NUMBER_MISSING
        )
    }

    @JsonClass(generateAdapter = true)
    data class Ineligible(val reason: String): AliasOnboardingStatus() {
        override fun toStatusInfo(): AliasStatusData = AliasStatusData(
            type = AliasOnboardingStatus2.INELIGIBLE
        )
    }

    @JsonClass(generateAdapter = true)
    data class Eligible(val phoneNumber: String): AliasOnboardingStatus() {
        /**
         * The number gets a leading plus if it lacks one, and then all spaces are removed, so "49
         * 170 1234" becomes "+491701234".
         */
        override fun toStatusInfo(): AliasStatusData = AliasStatusData(
            type = AliasOnboardingStatus2.ELIGIBLE,
            phoneNumber = phoneNumber.let { if (it.startsWith("+")) it else "+$it" }.replace(" ", "")
        )
    }

    @JsonClass(generateAdapter = true)
    data class Completed(
        val iban: String,
        val phoneNumber: String
    ) : AliasOnboardingStatus() {
        /**
         * Uses the same phone normalization as Eligible and passes the iban through unchanged.
         */
        override fun toStatusInfo(): AliasStatusData = AliasStatusData(
            type = AliasOnboardingStatus2.COMPLETED,
            iban = iban,
            phoneNumber = phoneNumber.let { if (it.startsWith("+")) it else "+$it" }.replace(" ", "")
        )
    }
}
