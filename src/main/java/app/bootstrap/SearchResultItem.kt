/*
 * Models the five kinds of row in the search list. Each kind wraps the TransferSearchResult it
 * came from in originalData, which the adapter returns when the row is tapped. Prediction also
 * implements the aliased Money type through amount and currency. SearchResult implements
 * RecipientAccount through recipientIban and recipientBankName, so the view holder can pass both
 * straight to its formatting helpers.
 */
package app.bootstrap

import domain.AccountStatementTransaction as Money
import app.domain.RecipientAccount
import com.belleto.mobile.business.transfer.search.TransferSearchResult
import java.math.BigDecimal

sealed class SearchResultItem {
    abstract val originalData: TransferSearchResult

    data class Prediction(
        override val originalData: TransferSearchResult,
        val recipientName: String?,
        val recipientIban: String?,
        override val amount: BigDecimal?,
        override val currency: String?
    ): SearchResultItem(), Money

    data class SearchResult(
        override val originalData: TransferSearchResult,
        val recipientName: String?,
        override val recipientIban: String?,
        override val recipientBankName: String?
    ): SearchResultItem(), RecipientAccount

    data class HistoricalInput(
        override val originalData: TransferSearchResult,
        val input: String
    ): SearchResultItem()

    data class PhoneNumberPrediction(
        override val originalData: TransferSearchResult,
        val phoneNumber: String
    ): SearchResultItem()

    data class PhoneContact(
        override val originalData: TransferSearchResult
    ): SearchResultItem()
}
