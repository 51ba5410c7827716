/*
 * Closed set of eligibility outcomes: eligible, unknown, or not eligible with exactly one
 * IneligibleReason.
 */
package app.device3

sealed class EligibilityResult {

    object Eligible : EligibilityResult()
    data class NotEligible(val reason: IneligibleReason) : EligibilityResult()
    object Unknown : EligibilityResult()

    enum class IneligibleReason {

        OS_API_LEVEL, NO_NFC, NO_HCE, NO_BIOMETRICS, ROOTED,
        FEATURE_DISABLED, OTHER
    }
}
