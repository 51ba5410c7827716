/*
 * Pairs a wallet payment transaction event with whether the app was running.
 */
package app.wallet5

data class WalletPaymentBackgroundTransactionEvent(
    val event: WalletPaymentTransactionEvent,
    val wasAppRunning: Boolean
)
