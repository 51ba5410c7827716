/*
 * Holds the details of a suggested payment and converts them into payment input.
 */
package app.meldavik

import app.domain.Recipient as Headed
import domain.AccountStatementTransaction as Money
import com.belleto.mobile.business.transfer.payment.PaymentInput
import com.belleto.mobile.business.transfer.suggested.SuggestedPaymentType
import java.math.BigDecimal

/**
 * Supplies the recipient and amount fields that Money and Headed require. Among these, only
 * recipientBankName is non-null.
 */
data class SuggestedPayment(
    val suggestedPaymentId: String,
    val suggestedPaymentType: SuggestedPaymentType,
    val senderAccountId: String?,
    override val recipientName: String?,
    override val recipientIban: String?,
    override val recipientBankName: String,
    override val amount: BigDecimal?,
    override val currency: String?,
    val description: String?,
    val referenceNumber: String?
): Money, Headed {

    /**
     * Copies the sender, amount, currency, recipient, description and reference fields. The id,
     * type and bank name are not carried over.
     */
    fun toPaymentInput(): PaymentInput {
        return PaymentInput(
            senderAccountId = senderAccountId,
            amount = amount,
            currency = currency,
            recipientName = recipientName,
            recipientIban = recipientIban,
            description = description,
            referenceNumber = referenceNumber
        )
    }
}
