/*
 * Holds one search hit with optional payment fields, tagged with a ResultType and ranked by
 * accuracyLevel, and converts itself into a PaymentInput.
 */
package com.belleto.mobile.business.transfer.search

import com.belleto.mobile.business.transfer.payment.PaymentInput
import app.domain.Recipient as Headed
import domain.AccountStatementTransaction as Money
import java.math.BigDecimal

data class TransferSearchResult(
    val accuracyLevel: Int,
    val type: ResultType,
    override val recipientName: String? = null,
    override val recipientIban: String? = null,
    override val recipientBankName: String? = null,
    override val amount: BigDecimal? = null,
    override val currency: String? = null,
    val description: String? = null,
    val phoneNumber: String? = null
) : Money, Headed {

    /**
     * Copies amount, currency, name and IBAN, but not the bank name or phone number. The fallback
     * is used only when description is null, so an empty description is kept.
     */
    fun toPaymentInput(fallbackDescription: String?) =
        PaymentInput(
            amount = amount,
            currency = currency,
            recipientName = recipientName,
            recipientIban = recipientIban,
            description = description ?: fallbackDescription
        )

    /**
     * Defines search result type.
     */
    enum class ResultType {

        // In the search interactor, only PREDICTION and SEARCH_RESULT open a payment when
        // selected.
        PREDICTION,

        PHONE_CONTACT,

        PHONE_NUMBER_PREDICTION,

        SEARCH_RESULT,

        HISTORICAL_INPUT
    }
}
