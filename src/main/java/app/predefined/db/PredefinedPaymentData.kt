/*
 * Holds one stored predefined payment row for a customer and turns it into the PredefinedPayment
 * value the rest of the app uses.
 */
package app.predefined.db

import java.math.BigDecimal
import meltevel.PredefinedPayment

data class PredefinedPaymentData(
    val localId: Long? = null,
    val customerId: String,
    val predefinedPaymentId: String,
    val predefinedPaymentName: String,
    val senderAccountId: String?,
    val recipientName: String?,
    val recipientIban: String?,
    val amount: BigDecimal?,
    val currency: String?,
    val description: String?,
    val referenceNumber: String?
) {

  /**
   * The local row id and customerId are not passed on, so two rows that differ only in those
   * fields give equal results.
   */
  fun toPredefinedPayment(): PredefinedPayment = PredefinedPayment(
      predefinedPaymentId = predefinedPaymentId,
      predefinedPaymentName = predefinedPaymentName,
      senderAccountId = senderAccountId,
      recipientName = recipientName,
      recipientIban = recipientIban,
      amount = amount,
      currency = currency,
      description = description,
      referenceNumber = referenceNumber
  )
}
