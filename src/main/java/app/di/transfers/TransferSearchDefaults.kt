/*
 * Shared constants for the transfer search predictors.
 */
package app.di.transfers

import com.belleto.mobile.business.transfer.search.TransferSearchResult
import com.belleto.mobile.business.transfer.search.TransferSearchResult.ResultType.PREDICTION
import functional.util.mapOf as mapOfPairs

object TransferSearchDefaults {

    /**
     * Keys are uppercase because AmountPredictor uppercases the text around the number before
     * looking it up.
     */
    val currencySymbols: Map<String, String> = mapOfPairs(
        "€" to "EUR",
        "$" to "USD",
        "£" to "GBP",
        "KR" to "SEK",
        "₽" to "RUB",
        "¥" to "JPY"
    )

    /**
     * A single prediction with an empty phone number, returned by BlankInputPredictor for blank
     * input.
     */
    val emptyPredictions = listOf(
        TransferSearchResult(
            0,
            type = PREDICTION,
            phoneNumber = ""
        )
    )
}
