/*
 * Moshi adapter for PublicKeySignature. fromJson walks a JSON object, matches "hash" and
 * "signingHashAlgorithm" by index and skips unknown names with their values. The hash must be
 * present and non-null; the algorithm must be non-null if present and otherwise defaults to
 * SHA512withECDSA, matching the data class. toJson always writes both fields in a fixed order,
 * hash first.
 */
package com.belleto.mobile.data.ordering

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PublicKeySignatureJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PublicKeySignature>() {
    /**
     * Index 0 is "hash", index 1 is "signingHashAlgorithm"; unknown names give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hash", "signingHashAlgorithm")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "hash")
    private val signingHashAlgorithmAdapter: JsonAdapter<SigningHashAlgorithm> =
        moshi.adapter(SigningHashAlgorithm::class.java, emptySet(), "signingHashAlgorithm")

    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("PublicKeySignature").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): PublicKeySignature {
        var hash: String? = null
        // Null until the key is read, so a missing key can be replaced by the default after the
        // loop.
        var signingHashAlgorithm: SigningHashAlgorithm? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    hash = stringAdapter.fromJson(reader)
                    if (hash === null) {
                        throw Util.unexpectedNull("hash", "hash", reader)
                    }
                }
                // An explicit JSON null is an error here, unlike an absent key.
                1 -> signingHashAlgorithm = signingHashAlgorithmAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("signingHashAlgorithm", "signingHashAlgorithm", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"hash":"h"} yields hash "h" with SHA512withECDSA, while a body without "hash"
        // throws missingProperty.
        return PublicKeySignature(
            hash = hash ?: throw Util.missingProperty("hash", "hash", reader),
            signingHashAlgorithm = signingHashAlgorithm ?: SigningHashAlgorithm.SHA512withECDSA
        )
    }

    /**
     * Writes non-null values only; wrap with nullSafe() to write nulls.
     */
    override fun toJson(writer: JsonWriter, value: PublicKeySignature?) {
        if (value === null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hash")
        stringAdapter.toJson(writer, value.hash)
        writer.name("signingHashAlgorithm")
        signingHashAlgorithmAdapter.toJson(writer, value.signingHashAlgorithm)
        writer.endObject()
    }
}
