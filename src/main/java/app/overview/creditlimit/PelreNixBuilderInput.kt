package app.overview.creditlimit

/**
 * Pairs the account id with the listener for credit limit changes.
 */
data class PelreNixBuilderInput(
    val accountId: String,
    val listener: CreditLimitListener
)
