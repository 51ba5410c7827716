/*
 * Holds one payment error as message text plus the name of the input it refers to, and converts it
 * into PaymentErrorDetails. paymentErrorFragment is a GraphQL fragment that selects the same two
 * fields.
 */
package com.belleto.mobile.data.transfer.payment

import com.squareup.moshi.JsonClass
import com.belleto.mobile.business.transfer.payment.PaymentInputField
import com.belleto.mobile.business.transfer.payment.execution.PaymentErrorDetails

@JsonClass(generateAdapter = true)
data class PaymentError(
    val message: String,
    val referenceField: String
) {

    fun toPaymentErrorDetails(): PaymentErrorDetails {
        return PaymentErrorDetails(
            localizedErrorMessage = message,
            referenceField = when (referenceField.uppercase()) {
                "AMOUNT" -> PaymentInputField.AMOUNT
                "CURRENCY" -> PaymentInputField.AMOUNT
                "DESCRIPTION" -> PaymentInputField.DESCRIPTION
                "REFERENCE_NUMBER" -> PaymentInputField.REFERENCE_NUMBER
                "CREDITOR_ACCOUNT_IBAN" -> PaymentInputField.RECIPIENT_IBAN
                "CREDITOR_NAME" -> PaymentInputField.RECIPIENT_NAME
                "DEBTOR_ACCOUNT_ID" -> PaymentInputField.SENDER_ACCOUNT_ID
                else -> PaymentInputField.UNKNOWN
            }
        )
    }

    companion object {

        const val paymentErrorFragment =
            """
fragment paymentErrorData on PaymentError {
  message
  referenceField
}"""
    }
}
