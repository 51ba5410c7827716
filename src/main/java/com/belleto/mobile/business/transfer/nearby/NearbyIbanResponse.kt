package com.belleto.mobile.business.transfer.nearby

import com.squareup.moshi.JsonClass

/**
 * The answer of a nearby device to a NearbyIbanRequest: its IBAN and customer name, both
 * encrypted with the requester's public key, and the request's id.
 */
@JsonClass(generateAdapter = true)
data class NearbyIbanResponse(
    val encryptedIban: String,
    val encryptedCustomerFullName: String,
    val requestId: String
)
