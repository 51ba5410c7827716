package app.overview4

import com.belleto.mobile.business.overview.Transaction
import com.belleto.mobile.business.transfer.payment.PaymentInput
import java.math.BigDecimal

/**
 * Common interface for objects storing payment details.
 */
interface PaymentDetails {

    val accountId: String?

    val transactionId: String

    val description: String

    val counterpartyAccount: String

    val referenceNumber: String?

    val amount: BigDecimal

    val currency: String

    val paymentType: Transaction.PaymentType

    val counterparty: String

    /**
     * Returns true if this [PaymentDetails] object is a mass payment.
     */
    val isMassPayment: Boolean
        get() = paymentType == Transaction.PaymentType.MASS_PAYMENT

    /**
     * Transforms this [PaymentDetails] object to a [PaymentInput] object.
     */
    fun toPaymentInput(): PaymentInput {
        // Default mapping; implementations may override it, as EnrichedTransaction does by
        // delegating to its wrapped transaction.
        return PaymentInput(
            senderAccountId = accountId,
            amount = amount,
            currency = currency,
            recipientName = counterparty,
            recipientIban = counterpartyAccount,
            description = description,
            referenceNumber = referenceNumber
        )
    }

}
