/*
 * Data class pairing a hash string with its signing algorithm, which defaults to SHA512withECDSA.
 */
package com.belleto.mobile.data.ordering

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PublicKeySignature(
    val hash: String,
    val signingHashAlgorithm: SigningHashAlgorithm = SigningHashAlgorithm.SHA512withECDSA
)
