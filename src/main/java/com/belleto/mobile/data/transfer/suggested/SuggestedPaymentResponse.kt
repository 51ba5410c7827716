/*
 * Holds one suggested payment decoded from JSON: creditor bank, rank, type and a nested payment
 * object read from the "payment" key. sign joins the customer id with seven payment fields and
 * passes that string to CryptoService.encryptPayload. toTransferRequest calls sign and uses its
 * result as the id of a SuggestedPaymentData built from the same fields.
 */
package com.belleto.mobile.data.transfer.suggested

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belleto.mobile.business.transfer.suggested.SuggestedPaymentType
import com.belleto.mobile.data.transfer.PaymentDataResponse
import app.crypto.CryptoService
import java.security.NoSuchAlgorithmException
import app.bradazo.SuggestedPaymentData

@JsonClass(generateAdapter = true)
data class SuggestedPaymentResponse(
    val suggestedPaymentCreditorBank: String,
    val suggestedPaymentRank: Float,
    val suggestedPaymentType: SuggestedPaymentType,
    @Json(name = "payment") val paymentData: PaymentDataResponse
) {

    /**
     * Fields are joined in a fixed order with nothing between them. For example, customer "c1" and
     * debtor account "a2" start the input as "c1a2", and reordering the fields changes the output.
     */
    @Throws(NoSuchAlgorithmException::class)
    fun sign(customerId: String, cryptoRepository: CryptoService): String {
        return cryptoRepository.encryptPayload(paymentData.run {
            """$customerId$debtorAccountId$creditorAccountIban$amount$currency$description$referenceNumber"""
        })
    }

    @Throws(NoSuchAlgorithmException::class)
    fun toTransferRequest(customerId: String, cryptoRepository: CryptoService): SuggestedPaymentData {
        // Any exception from sign propagates before a SuggestedPaymentData is created.
        val hash = sign(customerId, cryptoRepository)
        return paymentData.run {
            // The first constructor parameter is left to its default value
            SuggestedPaymentData(
                suggestedPaymentId = hash,
                customerId = customerId,
                suggestedPaymentCreditorBank = suggestedPaymentCreditorBank,
                suggestedPaymentRank = suggestedPaymentRank,
                suggestedPaymentType = suggestedPaymentType,
                senderAccountId = debtorAccountId,
                recipientName = creditorName,
                recipientIban = creditorAccountIban,
                amount = amount,
                currency = currency,
                description = description,
                referenceNumber = referenceNumber
            )
        }
    }
}
