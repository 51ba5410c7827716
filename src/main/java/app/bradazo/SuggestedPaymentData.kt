/*
 * Holds one stored suggested payment for a customer and converts it into the SuggestedPayment
 * model that the repository returns to callers.
 */
package app.bradazo

import com.belleto.mobile.business.transfer.suggested.SuggestedPaymentType
import app.meldavik.SuggestedPayment
import java.math.BigDecimal

/**
 * Only the ids, the creditor bank, the rank and the type are required. All payment details, such
 * as the account, recipient, amount and reference, may be null.
 */
data class SuggestedPaymentData(val localId: Long? = null,
                                val suggestedPaymentId: String,
                                val customerId: String,
                                val suggestedPaymentCreditorBank: String,
                                val suggestedPaymentRank: Float,
                                val suggestedPaymentType: SuggestedPaymentType,
                                val senderAccountId: String?,
                                val recipientName: String?,
                                val recipientIban: String?,
                                val amount: BigDecimal?,
                                val currency: String?,
                                val description: String?,
                                val referenceNumber: String?) {

    /**
     * The creditor bank field becomes recipientBankName. The localId, customerId and
     * suggestedPaymentRank values are not copied into the result.
     */
    fun toSuggestedPayment() =
            SuggestedPayment(
                    suggestedPaymentId = suggestedPaymentId,
                    suggestedPaymentType = suggestedPaymentType,
                    senderAccountId = senderAccountId,
                    recipientName = recipientName,
                    recipientIban = recipientIban,
                    recipientBankName = suggestedPaymentCreditorBank,
                    amount = amount,
                    currency = currency,
                    description = description,
                    referenceNumber = referenceNumber
            )
}
