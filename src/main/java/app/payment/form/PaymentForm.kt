/*
 * Holds the raw payment form input with every field optional, and converts it into a PaymentInput.
 */
package app.payment.form

import app.loading.parseDecimal
import com.belleto.mobile.business.transfer.payment.PaymentInput

data class PaymentForm(
    val senderAccountId: String? = null,
    val amount: String? = null,
    val currency: String? = null,
    val recipientName: String? = null,
    val recipientIban: String? = null,
    val description: String? = null,
    val referenceNumber: String? = null
) {
    /**
     * Every field is copied unchanged except amount, which goes through parseDecimal; a null
     * amount stays null rather than being parsed.
     */
    fun toPaymentInput(): PaymentInput =
        PaymentInput(
            senderAccountId = senderAccountId,
            amount = amount?.parseDecimal(),
            currency = currency,
            recipientName = recipientName,
            recipientIban = recipientIban,
            description = description,
            referenceNumber = referenceNumber
        )
}
