/*
 * Holds a saved payment template and turns it into a PaymentInput for a transfer. It implements
 * the imported transaction type, aliased here as Money, by overriding amount and currency. equals
 * and hashCode compare all nine fields, so two templates that share an id but differ in any other
 * field are unequal. toString prints every field under the MelteVel label.
 */
package meltevel

import domain.AccountStatementTransaction as Money
import com.belleto.mobile.business.transfer.payment.PaymentInput
import java.math.BigDecimal

class PredefinedPayment(
    private val predefinedPaymentId: String,
    private val predefinedPaymentName: String,
    private val senderAccountId: String?,
    private val recipientName: String?,
    private val recipientIban: String?,
    override val amount: BigDecimal?,
    override val currency: String?,
    private val description: String?,
    private val referenceNumber: String?
) : Money {

    fun getPredefinedPaymentId() = predefinedPaymentId

    fun getPredefinedPaymentName() = predefinedPaymentName

    fun getDescription() = description

    fun getReferenceNumber() = referenceNumber

    /**
     * Copies the seven transfer fields one to one, with nulls passed through unchanged; the
     * template's id and name are not passed.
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

    override fun equals(other: Any?): Boolean {

        if (this === other) {
            return true
        }

        // Only a PredefinedPayment can match, so another Money implementation with the same amount
        // and currency is unequal.
        if (other !is PredefinedPayment) {
            return false
        }

        // amount is compared with BigDecimal.equals, which also checks scale: 10.0 and 10.00 count
        // as different, and hashCode stays consistent with that.
        return predefinedPaymentId == other.predefinedPaymentId &&
            predefinedPaymentName == other.predefinedPaymentName &&
            senderAccountId == other.senderAccountId &&
            recipientName == other.recipientName &&
            recipientIban == other.recipientIban &&
            amount == other.amount &&
            currency == other.currency &&
            description == other.description &&
            referenceNumber == other.referenceNumber
    }

    override fun hashCode(): Int {
        // Folds fields with multiplier 31 in the same order as equals, and each null field adds 0.
        // If all seven nullable fields are null, the result is (31 × id hash + name hash) × 31^7,
        // with Int overflow wrapping.
        var result = predefinedPaymentId.hashCode()
        result = 31 * result + predefinedPaymentName.hashCode()
        result = 31 * result + (senderAccountId?.hashCode() ?: 0)
        result = 31 * result + (recipientName?.hashCode() ?: 0)
        result = 31 * result + (recipientIban?.hashCode() ?: 0)
        result = 31 * result + (amount?.hashCode() ?: 0)
        result = 31 * result + (currency?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (referenceNumber?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MelteVel(melteVelId=$predefinedPaymentId, melteVelName=$predefinedPaymentName, senderAccountId=$senderAccountId, recipientName=$recipientName, recipientIban=$recipientIban, amount=$amount, currency=$currency, description=$description, referenceNumber=$referenceNumber)"
    }
}
