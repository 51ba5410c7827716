/*
 * Predicts an IBAN when the input starts with a country constant's name, ignoring case, and is
 * either just those two characters or has a digit in third place. The whole input, untrimmed, is
 * uppercased into the IBAN; shorter input and no match give null.
 */
package app.di.transfers

import com.belleto.mobile.business.transfer.search.TransferSearchResult
import com.belleto.mobile.business.transfer.search.TransferSearchResult.ResultType.PREDICTION
import app.locale.Country
import java.util.Locale

object CurrencyCodePredictor : (String) -> List<TransferSearchResult>? {

    override fun invoke(input: String): List<TransferSearchResult>? {
        val len = input.length
        if (len < 2) return null

        // check if it is beginning of country code
        for (country in Country.values()) {
            if (country === Country.UNKNOWN) continue

            // The && binds tighter than ||, so input[2] is read only when len is at least 3. With
            // a constant named DE, "de12" gives "DE12" while "dex" gives no prediction.
            if (input.startsWith(country.name, true) &&
                (len == 2 || len >= 3 && input[2].isDigit())
            ) {
                return listOf(
                    TransferSearchResult(
                        0,
                        type = PREDICTION,
                        recipientIban = input.uppercase(Locale.ROOT)
                    )
                )
            }
        }

        return null
    }
}
