/*
 * Holds the payment input fields the form uses by default, five enum values kept in an enum set.
 */
package app.payment.form

import app.util.enumSetOf
import com.belleto.mobile.business.transfer.payment.PaymentInputField

internal val defaultFields: Set<PaymentInputField> = enumSetOf(
    PaymentInputField.AMOUNT,
    PaymentInputField.RECIPIENT_NAME,
    PaymentInputField.RECIPIENT_IBAN,
    PaymentInputField.DESCRIPTION,
    PaymentInputField.REFERENCE_NUMBER
)
