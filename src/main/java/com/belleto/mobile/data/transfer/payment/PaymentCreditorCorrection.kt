/*
 * Proposed creditor name plus errors; either may be omitted, taking its default.
 */
package com.belleto.mobile.data.transfer.payment

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentCreditorCorrection(
    val newCreditorName: String? = null,
    val errors: List<PaymentError> = emptyList()
)
