/*
 * A payment fee as an exact decimal amount plus its currency.
 */
package app.di.payments

import java.math.BigDecimal

data class PaymentFee(val amount: BigDecimal, val currency: String)
