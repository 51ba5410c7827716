package com.belleto.mobile.data.transfer.payment

import com.squareup.moshi.JsonClass

/**
 * The recipient's bank as the payment check names it.
 */
@JsonClass(generateAdapter = true)
data class PaymentBank(
    val name: String
)
