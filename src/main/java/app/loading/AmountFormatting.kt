package app.loading

import android.text.SpannedString
import java.math.BigDecimal

/**
 * The amount with its currency, the decimals and currency drawn at the given relative size
 * (BigDecimal.formatted), as the money formatting calls it.
 */
fun formatAmountWithCurrency(amount: BigDecimal, currency: String, amountFontScale: Float): SpannedString =
    amount.formatted(currency, amountFontScale)
