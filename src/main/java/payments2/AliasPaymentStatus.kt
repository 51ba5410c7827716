/*
 * Closed set of alias payment states; only Eligible and Completed carry data, and Completed adds
 * an iban.
 */
package payments2

sealed class AliasPaymentStatus {
    data class Eligible(val phoneNumber: String) : AliasPaymentStatus()
    object Unavailable : AliasPaymentStatus()
    object Ineligible : AliasPaymentStatus()
    data class Completed(val iban: String, val phoneNumber: String) : AliasPaymentStatus()
}
