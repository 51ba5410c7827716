/*
 * Turns transfer search text into one EUR-or-other amount prediction, or null. Text that parses
 * whole as a decimal is used directly in EUR. Otherwise the first number in the text is taken, and
 * a currency is looked for before it and then after it, each as a symbol key of
 * TransferSearchDefaults.currencySymbols and then as one of its codes.
 */
package app.di.transfers

import com.belleto.mobile.business.transfer.search.TransferSearchResult
import com.belleto.mobile.business.transfer.search.TransferSearchResult.ResultType.PREDICTION
import java.math.BigDecimal
import java.util.Locale

object AmountPredictor : (String) -> List<TransferSearchResult>? {

    /**
     * Upper bound for both paths; 1000000 itself is still accepted, 1000001 gives null.
     */
    private val MAX_AMOUNT = BigDecimal(1_000_000)

    override fun invoke(input: String): List<TransferSearchResult>? {
        // try to use this string as plain amount
        val simpleAmount = input.trim().toBigDecimalOrNull()
        if (simpleAmount != null) {
            // Example: " 250 " trims to 250 and gives 250 EUR; "2000000" gives null.
            if (simpleAmount > MAX_AMOUNT) return null

            return listOf(
                TransferSearchResult(
                    0,
                    type = PREDICTION,
                    amount = simpleAmount,
                    currency = "EUR"
                )
            )
        }

        // if no simple parsing possible, try regexp
        // lookup amount in input
        val m = Regex("[0-9]+\\.?([0-9]+)?").find(input) ?: return null

        // Only the first match counts, so in "5 to 10" the amount is 5 and "TO 10" becomes the
        // postfix.
        val amount = input.substring(m.range).toBigDecimal()

        if (amount > MAX_AMOUNT) return null

        // try to find currency before the amount
        val currencies = TransferSearchDefaults.currencySymbols

        // Uppercasing lets "kr 100" find the key KR and yield SEK; symbols such as € are unchanged
        // by it.
        val prefix = input.substring(0, m.range.first).trim().uppercase(Locale.ROOT)
        val prefixCurrency = currencies[prefix]
        if (prefixCurrency != null) {
            return listOf(
                TransferSearchResult(
                    0,
                    type = PREDICTION,
                    amount = amount,
                    currency = prefixCurrency
                )
            )
        }

        // A code written before the number is kept as is: "usd 20" gives 20 USD.
        if (currencies.containsValue(prefix)) {
            return listOf(
                TransferSearchResult(
                    0,
                    type = PREDICTION,
                    amount = amount,
                    currency = prefix
                )
            )
        }

        // Reached only when nothing before the number names a currency: "100 kr" has an empty
        // prefix and a postfix KR, giving SEK.
        val postfix = input.substring(m.range.last + 1).trim().uppercase(Locale.ROOT)
        val postfixCurrency = currencies[postfix]
        if (postfixCurrency != null) {
            return listOf(
                TransferSearchResult(
                    0,
                    type = PREDICTION,
                    amount = amount,
                    currency = postfixCurrency
                )
            )
        }

        if (currencies.containsValue(postfix)) {
            return listOf(
                TransferSearchResult(
                    0,
                    type = PREDICTION,
                    amount = amount,
                    currency = postfix
                )
            )
        }

        // Any unknown three-letter suffix is taken as a code ("5 chf" gives CHF); longer or
        // shorter suffixes such as ",5 EUR" fall back to EUR.
        return if (postfix.length == 3) {
            listOf(
                TransferSearchResult(
                    0,
                    type = PREDICTION,
                    amount = amount,
                    currency = postfix
                )
            )
        } else {
            listOf(
                TransferSearchResult(
                    0,
                    type = PREDICTION,
                    amount = amount,
                    currency = "EUR"
                )
            )
        }
    }
}
