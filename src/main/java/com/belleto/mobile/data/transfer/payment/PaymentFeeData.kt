/*
 * Fee quote holding an optional amount and currency, plus errors that default to an empty list.
 */
package com.belleto.mobile.data.transfer.payment

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class PaymentFeeData(
    internal val amount: BigDecimal? = null,
    internal val currency: String? = null,
    internal val errors: List<PaymentError> = emptyList()
)
