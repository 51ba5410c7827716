/*
 * Offers any non-blank input as a recipient name prediction and returns null for blank input, so
 * unlike the amount and IBAN predictors it never rejects text by its content.
 */
package app.di.transfers

import com.belleto.mobile.business.transfer.search.TransferSearchResult
import com.belleto.mobile.business.transfer.search.TransferSearchResult.ResultType.PREDICTION

object TextPredictor : (String) -> List<TransferSearchResult>? {

    override fun invoke(input: String): List<TransferSearchResult>? {
        // Any non-blank input becomes a single recipient name prediction, trimmed of surrounding
        // whitespace.
        return if (!input.isBlank()) {
            listOf(
                TransferSearchResult(
                    0,
                    type = PREDICTION,
                    recipientName = input.trim().toString()
                )
            )
        } else null
    }
}
