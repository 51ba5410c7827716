/*
 * Destination bank plus errors; either may be omitted, taking its default.
 */
package com.belleto.mobile.data.transfer.payment

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentDestination(
    val bank: PaymentBank? = null,
    val errors: List<PaymentError> = emptyList()
)
