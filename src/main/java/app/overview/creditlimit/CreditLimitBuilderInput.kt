/*
 * Pairs an account id with the listener to notify of credit limit changes.
 */
package app.overview.creditlimit

data class CreditLimitBuilderInput(
    val accountId: String,
    val listener: CreditLimitListener
)
