/*
 * Carries the details of a payment request, with every field required, and converts them into the
 * PaymentInput used for a payment.
 */
package com.belleto.mobile.data.transfer.request

import com.squareup.moshi.JsonClass
import com.belleto.mobile.business.transfer.payment.PaymentInput
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class PaymentRequestResponse(
  val creditorName: String,
  val creditorAccount: String,
  val amount: BigDecimal,
  val currency: String,
  val description: String
) {
  /**
   * Maps creditorName to recipientName and creditorAccount to recipientIban; amount, currency and
   * description pass through unchanged.
   */
  fun toPaymentInput(): PaymentInput = PaymentInput(
    amount = amount,
    currency = currency,
    recipientName = creditorName,
    recipientIban = creditorAccount,
    description = description
  )
}
