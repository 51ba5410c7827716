package app.wallet5

/**
 * A transaction event together with whether the app was running when it arrived.
 */
internal data class WalletPaymentBackgroundTransactionEvent(
    val event: WalletPaymentTransactionEvent,
    val wasAppRunning: Boolean
)
