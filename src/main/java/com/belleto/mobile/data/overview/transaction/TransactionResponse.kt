/*
 * Describes one transaction as read from JSON, with dates, the amount as text and classification
 * enums, and converts it into the business Transaction.
 */
package com.belleto.mobile.data.overview.transaction

import com.squareup.moshi.JsonClass
import com.belleto.mobile.business.overview.Transaction
import java.math.BigDecimal
import java.util.Date

/**
 * Missing enum keys decode as UNKNOWN, and a missing categoryId or splitCategories decodes as
 * null. toTransaction parses amount with BigDecimal, so "12.50" becomes 12.50 with scale 2, and
 * non-numeric text throws NumberFormatException. transactionBankDate, transactionNumber,
 * transactionPart and splitCategories are not carried into the Transaction.
 */
@JsonClass(generateAdapter = true)
data class TransactionResponse(
    val accountId: String,
    val transactionDate: Date,
    val transactionBankDate: Date,
    val transactionNumber: String,
    val transactionPart: String,
    val amount: String,
    val currency: String,
    val counterPartyName: String,
    val counterPartyAccount: String,
    val description: String,
    val referenceNumber: String?,
    val transactionType: Transaction.Type = Transaction.Type.UNKNOWN,
    val paymentType: Transaction.PaymentType = Transaction.PaymentType.UNKNOWN,
    val direction: Transaction.Direction = Transaction.Direction.UNKNOWN,
    val numberOfTransactions: Int,
    val categoryId: Long? = null,
    val splitCategories: List<SplitCategoryResponse>? = null
) {

    /**
     * The id comes from the caller rather than from transactionNumber, and counterPartyAccount
     * becomes counterpartyAccount.
     */
    fun toTransaction(
        transactionId: String
    ): Transaction = Transaction(
        accountId = accountId,
        transactionId = transactionId,
        transactionDate = transactionDate,
        amount = BigDecimal(amount),
        currency = currency,
        counterparty = counterPartyName,
        counterpartyAccount = counterPartyAccount,
        description = description,
        referenceNumber = referenceNumber,
        type = transactionType,
        paymentType = paymentType,
        direction = direction,
        numberOfTransactions = numberOfTransactions,
        categoryId = categoryId
    )
}
