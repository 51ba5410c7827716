/*
 * Request a nearby peer sends for one device's IBAN, carrying a public key for encrypting the
 * reply; Moshi generates its JSON adapter.
 */
package com.belleto.mobile.business.transfer.nearby

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NearbyIbanRequest(
    val encryptionPublicKey: String,
    val requestedDeviceId: String,
    val requestingCustomerName: String,
    val requestingCustomerObfuscatedIban: String,
    val requestId: String
)
