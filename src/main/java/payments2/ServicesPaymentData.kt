/*
 * Every field has a default, so the empty constructor gives all flags false and no credentials.
 */
package payments2

data class ServicesPaymentData(
    val aliasEnabled: Boolean = false,
    val aliasCredentials: AliasPaymentCredentials? = null,
    val giroPaymentsEnabled: Boolean = false,
    val summaryStatementEnabled: Boolean = false
)
