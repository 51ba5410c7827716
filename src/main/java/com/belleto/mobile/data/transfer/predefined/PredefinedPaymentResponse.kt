/*
 * Holds one predefined payment as read from JSON and flattens it, together with a customer id from
 * the caller, into a PredefinedPaymentData. Its generated adapter reads the id and name from the
 * JSON keys "melteVelId" and "melteVelName".
 */
package com.belleto.mobile.data.transfer.predefined

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belleto.mobile.data.transfer.PaymentDataResponse
import app.predefined.db.PredefinedPaymentData

/**
 * The JSON key "payment" maps to paymentData. The other two keys are the JSON names the generated adapter reads them by.
 */
@JsonClass(generateAdapter = true)
data class PredefinedPaymentResponse(

    val predefinedPaymentId: String,
    val predefinedPaymentName: String,

    @Json(name = "payment")
    val paymentData: PaymentDataResponse
) {
    /**
     * Copies the fields one to one: the debtor account becomes the sender, and the creditor name
     * and IBAN become the recipient. customerId is not in the JSON, so it must come from the
     * caller.
     */
    fun toPaymentRequest(customerId: String): PredefinedPaymentData {
        return PredefinedPaymentData(
            customerId = customerId,
            predefinedPaymentId = predefinedPaymentId,
            predefinedPaymentName = predefinedPaymentName,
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
