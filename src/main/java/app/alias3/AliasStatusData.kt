/*
 * Holds one stored alias status row and converts it to the payment-layer status, mapping each
 * stored type to a status variant.
 */
package app.alias3

import com.belleto.mobile.data.services.payment.AliasOnboardingStatusType
import com.belleto.mobile.data.services.payment.AliasOnboardingStatusType.COMPLETED
import com.belleto.mobile.data.services.payment.AliasOnboardingStatusType.ELIGIBLE
import com.belleto.mobile.data.services.payment.AliasOnboardingStatusType.INELIGIBLE
import com.belleto.mobile.data.services.payment.AliasOnboardingStatusType.PHONE_NUMBER_MISSING
import com.belleto.mobile.data.services.payment.AliasOnboardingStatusType.UNKNOWN
import payments2.AliasPaymentStatus

data class AliasStatusData(
    val id: Long? = null,
    val type: AliasOnboardingStatusType,
    val iban: String? = null,
    val phoneNumber: String? = null
) {
    /**
     * Names do not line up: INELIGIBLE becomes Unavailable and PHONE_NUMBER_MISSING becomes
     * Ineligible, and checkNotNull throws IllegalStateException when a field the variant needs is
     * null.
     */
    fun toAliasStatus() = when(type) {
        ELIGIBLE -> AliasPaymentStatus.Eligible(checkNotNull(phoneNumber))
        INELIGIBLE -> AliasPaymentStatus.Unavailable
        PHONE_NUMBER_MISSING -> AliasPaymentStatus.Ineligible
        COMPLETED-> AliasPaymentStatus.Completed(
            iban = checkNotNull(iban),
            phoneNumber = checkNotNull(phoneNumber)
        )
        // UNKNOWN comes from fromDbValue for unrecognised stored text.
        UNKNOWN -> throw IllegalStateException("Invalid alias status received from db")
    }
}
