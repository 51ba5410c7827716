/*
 * Data class pairing a key string with its algorithm, which defaults to EC.
 */
package com.belleto.mobile.data.ordering

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PublicKey(
    val value: String,
    val keyGenerationAlgorithm: KeyGenerationAlgorithm = KeyGenerationAlgorithm.EC
)
