package app.payment2

import com.belleto.mobile.business.transfer.payment.PaymentInput
import com.belleto.mobile.business.transfer.payment.PaymentPriority
import com.belleto.mobile.data.transfer.payment.PaymentError
import com.belleto.mobile.data.transfer.payment.PaymentExecutionStatusCheckResponse
import com.belleto.mobile.data.transfer.payment.PaymentRequestData

/**
 * The payment order as the bank's payment queries take it: the form's input with the chosen
 * priority and the execution's correlation id (either may be absent, as in a check).
 */
internal fun PaymentInput.toPaymentRequestData(
    paymentPriority: PaymentPriority?,
    paymentCorrelationId: String?
): PaymentRequestData = PaymentRequestData(
    debtorAccountId = senderAccountId,
    amount = amount,
    currency = currency,
    creditorName = recipientName,
    creditorAccountIban = recipientIban,
    description = description,
    referenceNumber = referenceNumber,
    paymentPriority = paymentPriority,
    paymentCorrelationId = paymentCorrelationId
)

/** The field a payment error refers to, under the name the payment service reads it by. */
internal val PaymentError.field: String
    get() = referenceField

/** The messages of an instant payment's failed execution status. */
internal val PaymentExecutionStatusCheckResponse.errorMessages: List<String>
    get() = errors.orEmpty().map { it.message }
