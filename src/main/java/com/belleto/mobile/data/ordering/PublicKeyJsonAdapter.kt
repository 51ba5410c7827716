/*
 * Moshi adapter for PublicKey. fromJson reads a JSON object field by field, matching "value" and
 * "keyGenerationAlgorithm" by index through the options table and skipping all other names with
 * their values. The string is required, while the algorithm may be absent and then falls back to
 * EC, the same default as the data class. toJson always writes both fields, so output carries the
 * algorithm even when it is the default.
 */
package com.belleto.mobile.data.ordering

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PublicKeyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PublicKey>() {
    /**
     * Index 0 is "value", index 1 is "keyGenerationAlgorithm"; any other name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value", "keyGenerationAlgorithm")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "value")
    private val keyGenerationAlgorithmAdapter: JsonAdapter<KeyGenerationAlgorithm> =
            moshi.adapter(KeyGenerationAlgorithm::class.java, emptySet(), "keyGenerationAlgorithm")

    override fun toString(): String {
        return buildString(31) {
            append("GeneratedJsonAdapter(").append("PublicKey").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): PublicKey {
        var value: String? = null
        // Stays null when the key is absent, which is how absence is told apart from a real value
        // when the default is chosen below.
        var keyGenerationAlgorithm: KeyGenerationAlgorithm? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    value = stringAdapter.fromJson(reader)
                    if (value === null) {
                        throw Util.unexpectedNull("value__", "value", reader)
                    }
                }
                // A present but null algorithm is rejected here; only an absent key gets the EC
                // default.
                1 -> keyGenerationAlgorithm = keyGenerationAlgorithmAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("keyGenerationAlgorithm", "keyGenerationAlgorithm", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"value":"k"} gives PublicKey("k", EC),
        // {"value":"k","keyGenerationAlgorithm":"RSA"} gives RSA, and {} throws missingProperty
        // for value.
        return PublicKey(
            value = value ?: throw Util.missingProperty("value__", "value", reader),
            keyGenerationAlgorithm = keyGenerationAlgorithm ?: KeyGenerationAlgorithm.EC
        )
    }

    override fun toJson(writer: JsonWriter, value: PublicKey?) {
        if (value === null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.name("keyGenerationAlgorithm")
        keyGenerationAlgorithmAdapter.toJson(writer, value.keyGenerationAlgorithm)
        writer.endObject()
    }
}
