/*
 * Holds the editable input of a payment transfer as an AccountStatementTransaction. Every field is
 * optional except paymentDate, which defaults to the current date when the object is created. The
 * class exposes two checks: one tells whether the required fields are filled, the other whether
 * the input equals EMPTY.
 */
package com.belleto.mobile.business.transfer.payment

import com.squareup.moshi.JsonClass
import domain.AccountStatementTransaction
import org.threeten.bp.LocalDate
import app.payment.EMPTY
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class PaymentInput(

    val senderAccountId: String? = null,
    override val amount: BigDecimal? = null,
    override val currency: String? = null,
    val recipientName: String? = null,
    val recipientNameInfo: String? = null,
    val recipientIban: String? = null,
    val description: String? = null,
    val referenceNumber: String? = null,
    val paymentDate: LocalDate = LocalDate.now()

) : AccountStatementTransaction {

    val isFilled: Boolean
        get() {
            // Blank strings count as missing here. recipientNameInfo and referenceNumber are
            // optional, and amount only has to be non-null, so a zero amount still passes.
            return !senderAccountId.isNullOrBlank() &&
                    amount != null &&
                    !currency.isNullOrBlank() &&
                    !recipientName.isNullOrBlank() &&
                    !recipientIban.isNullOrBlank() &&
                    !description.isNullOrBlank()
        }

    /**
     * Data-class equality: every field, paymentDate included, must match
     * EMPTY.
     */
    val isEmpty: Boolean
        get() {
            return this == EMPTY
        }

}
