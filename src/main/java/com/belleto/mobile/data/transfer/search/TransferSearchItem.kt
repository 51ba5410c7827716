/*
 * Holds the two kinds of transfer search hit and turns each one into the business-layer
 * TransferSearchResult. PaymentItem takes the recipient name and IBAN from its nested
 * PaymentDataResponse and adds the bank name. CustomerItem maps its own name and iban directly.
 * Both set the same fixed accuracy level 2 and the SEARCH_RESULT type.
 */
package com.belleto.mobile.data.transfer.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belleto.mobile.business.transfer.search.TransferSearchResult
import com.belleto.mobile.data.transfer.PaymentDataResponse

sealed class TransferSearchItem {

    @JsonClass(generateAdapter = true)
    data class PaymentItem(
        val bankName: String,
        @Json(name = "payment") val paymentData: PaymentDataResponse
    ) : TransferSearchItem() {
        override fun toSearchItem(): TransferSearchResult {
            return TransferSearchResult(
                accuracyLevel = 2,
                type = TransferSearchResult.ResultType.SEARCH_RESULT,
                recipientName = paymentData.creditorName,
                recipientIban = paymentData.creditorAccountIban,
                recipientBankName = bankName
            )
        }
    }

    @JsonClass(generateAdapter = true)
    data class CustomerItem(
        val name: String,
        val iban: String
    ) : TransferSearchItem() {
        /**
         * No bank name is passed here, so recipientBankName takes whatever default
         * TransferSearchResult declares.
         */
        override fun toSearchItem() = TransferSearchResult(
            accuracyLevel = 2,
            type = TransferSearchResult.ResultType.SEARCH_RESULT,
            recipientName = name,
            recipientIban = iban
        )
    }

    abstract fun toSearchItem(): TransferSearchResult

}
