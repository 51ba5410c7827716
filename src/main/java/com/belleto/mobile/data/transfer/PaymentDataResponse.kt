/*
 * Holds a payment's details as seven nullable fields that all default to null. It also carries a
 * GraphQL fragment text that selects the same seven fields, and its Moshi-generated adapter maps
 * it to and from JSON.
 */
package com.belleto.mobile.data.transfer

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class PaymentDataResponse(
    val creditorName: String? = null,
    val creditorAccountIban: String? = null,
    val amount: BigDecimal? = null,
    val currency: String? = null,
    val description: String? = null,
    val referenceNumber: String? = null,
    val debtorAccountId: String? = null
) {
    companion object {
        // GraphQL fragment selecting the fields of this response
        const val FRAGMENT = """
fragment paymentData on Payment {
  creditorName
  creditorAccountIban
  amount
  currency
  description
  referenceNumber
  debtorAccountId
}
"""
    }
}
