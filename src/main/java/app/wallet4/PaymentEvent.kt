/*
 * Wallet payment events, each stamped with its creation time in epoch milliseconds.
 */
package app.wallet4

import java.util.Currency

sealed class PaymentEvent(val timestamp: Long = System.currentTimeMillis()) {
  class IdlePaymentEvent : PaymentEvent()
  data class HvtAuthentication(
    val paymentCardId: String,
    val transactionId: String?
  ) : PaymentEvent()

  /**
   * Equality ignores timestamp, which lives outside the data constructor.
   */
  data class Payment(
    val paymentCardId: String,
    val transactionId: String,
    val amount: Double,
    val currency: Currency,
    val merchantAndLocation: String
  ) : PaymentEvent()
}
