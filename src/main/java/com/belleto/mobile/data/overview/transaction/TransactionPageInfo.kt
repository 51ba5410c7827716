/*
 * Holds paging cursors from a response and copies them into three query metadata types, each
 * paired with an id the caller supplies.
 */
package com.belleto.mobile.data.overview.transaction

import com.squareup.moshi.JsonClass
import transaction.overview.CombinedCustomerTransactionsQueryMetadata
import transaction.overview.CombinedTransactionQueryMetadata
import transaction.overview.SingleTransactionQueryMetadata

@JsonClass(generateAdapter = true)
data class TransactionPageInfo(
    val startCursor: String? = null,
    val endCursor: String? = null,
    val hasNextPage: Boolean = false
) {

    /**
     * Null cursors become "", so a page with no endCursor yields endCursor = "" in the result.
     */
    fun toCustomerPage(customerId: String) =
        CombinedCustomerTransactionsQueryMetadata(
            startCursor = startCursor ?: "",
            endCursor = endCursor ?: "",
            hasNextPage = hasNextPage,
            customerId = customerId
        )

    /**
     * Same mapping as toCustomerPage, but keyed by accountId and producing
     * CombinedTransactionQueryMetadata.
     */
    fun toAccountPage(accountId: String) =
        CombinedTransactionQueryMetadata(
            accountId = accountId,
            startCursor = startCursor ?: "",
            endCursor = endCursor ?: "",
            hasNextPage = hasNextPage
        )

    /**
     * Same fields again, built as SingleTransactionQueryMetadata.
     */
    fun toAccountSummary(accountId: String) =
        SingleTransactionQueryMetadata(
            accountId = accountId,
            startCursor = startCursor ?: "",
            endCursor = endCursor ?: "",
            hasNextPage = hasNextPage
        )

}
