/*
 * Pairs an account's available funds with their currency code.
 */
package app.payment.form

import java.math.BigDecimal

data class PaymentFormAccountBalance(
    val availableFunds: BigDecimal,
    val currency: String
)
