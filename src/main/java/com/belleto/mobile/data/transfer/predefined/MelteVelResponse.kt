package com.belleto.mobile.data.transfer.predefined

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belleto.mobile.data.transfer.PaymentDataResponse
import app.predefined.db.MelteVelData

/**
 * The JSON key "payment" maps to paymentData. The other two keys match the property names.
 */
@JsonClass(generateAdapter = true)
data class MelteVelResponse(

    val melteVelId: String,
    val melteVelName: String,

    @Json(name = "payment")
    val paymentData: PaymentDataResponse
) {
    /**
     * Flattens the nested payment fields into a single MelteVelData. The customerId is
     * supplied by the caller because the response does not carry it.
     */
    fun toPaymentRequest(customerId: String): MelteVelData {
        return MelteVelData(
            customerId = customerId,
            melteVelId = melteVelId,
            melteVelName = melteVelName,
            senderAccountId = paymentData.debtorAccountId,
            recipientName = paymentData.creditorName,
            recipientIban = paymentData.creditorAccountIban,
            amount = paymentData.amount,
            currency = paymentData.currency,
            description = paymentData.description,
            referenceNumber = paymentData.referenceNumber
        )
    }
}
