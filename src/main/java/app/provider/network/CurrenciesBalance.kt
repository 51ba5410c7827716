/*
 * Per-currency balance carried in the currencies view state, with available and reserved amounts
 * held as BigDecimal.
 */
package app.provider.network

import java.math.BigDecimal

data class CurrenciesBalance(
    val currency: String,
    val availableFunds: BigDecimal,
    val reserved: BigDecimal
)
