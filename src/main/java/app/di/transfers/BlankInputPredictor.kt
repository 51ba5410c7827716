/*
 * Returns the shared empty-phone-number prediction for blank input, null otherwise.
 */
package app.di.transfers

import com.belleto.mobile.business.transfer.search.TransferSearchResult

object BlankInputPredictor : (String) -> List<TransferSearchResult>? {

    override fun invoke(input: String): List<TransferSearchResult>? {
        return if (input.isBlank()) {
            TransferSearchDefaults.emptyPredictions
        } else null
    }
}
