package com.belleto.mobile.data.transfer.payment

import com.squareup.moshi.JsonClass

/**
 * Corrections that the payment check proposes; only the creditor's name is corrected.
 */
@JsonClass(generateAdapter = true)
data class PaymentCorrection(
    val creditorName: PaymentCreditorCorrection
)
