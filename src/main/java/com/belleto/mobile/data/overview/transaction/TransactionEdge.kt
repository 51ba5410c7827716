/*
 * Holds one paginated transaction entry, made of its TransactionResponse node plus the cursor
 * string, and maps it into two target types. Both mapping methods read the same node fields and
 * convert transactionNumber with toLong and transactionPart with toInt. The other fields pass
 * through unchanged, with counterPartyName, counterPartyAccount and transactionType renamed to
 * counterparty, counterpartyAccount and type.
 */
package com.belleto.mobile.data.overview.transaction

import com.squareup.moshi.JsonClass
import transaction.overview.CombinedTransactionData
import transaction.overview.SingleTransactionData

/**
 * The generated adapter requires cursor, so every edge built from JSON has a non-null cursor to
 * copy.
 */
@JsonClass(generateAdapter = true)
data class TransactionEdge(
    val node: TransactionResponse,
    val cursor: String
) {

    /**
     * This copies the same fields as toStoredEdge into a different type, so a field added to one
     * should be added to both. The edge's cursor, not pageInfo, fills remoteCursor.
     */
    fun toDomainEdge(): CombinedTransactionData {
        return CombinedTransactionData(
            accountId = node.accountId,
            transactionDate = node.transactionDate,
            transactionBankDate = node.transactionBankDate,
            transactionNumber = node.transactionNumber.toLong(),
            transactionPart = node.transactionPart.toInt(),
            amount = node.amount,
            currency = node.currency,
            counterparty = node.counterPartyName,
            counterpartyAccount = node.counterPartyAccount,
            description = node.description,
            referenceNumber = node.referenceNumber,
            type = node.transactionType,
            paymentType = node.paymentType,
            direction = node.direction,
            numberOfTransactions = node.numberOfTransactions,
            remoteCursor = cursor,
            categoryId = node.categoryId
        )
    }

    fun toStoredEdge(): SingleTransactionData {
        return SingleTransactionData(
            accountId = node.accountId,
            transactionDate = node.transactionDate,
            transactionBankDate = node.transactionBankDate,
            transactionNumber = node.transactionNumber.toLong(),
            transactionPart = node.transactionPart.toInt(),
            amount = node.amount,
            currency = node.currency,
            counterparty = node.counterPartyName,
            counterpartyAccount = node.counterPartyAccount,
            description = node.description,
            referenceNumber = node.referenceNumber,
            type = node.transactionType,
            paymentType = node.paymentType,
            direction = node.direction,
            numberOfTransactions = node.numberOfTransactions,
            remoteCursor = cursor,
            categoryId = node.categoryId
        )
    }
}
