package com.belleto.mobile.business.transfer.nearby

import com.squareup.moshi.JsonClass

/**
 * An account offered by a nearby device: the device, its customer's name and the obfuscated IBAN.
 */
@JsonClass(generateAdapter = true)
data class NearbyAccount(
    val nearbyDeviceId: String,
    val customerName: String,
    val obfuscatedIban: String
)
