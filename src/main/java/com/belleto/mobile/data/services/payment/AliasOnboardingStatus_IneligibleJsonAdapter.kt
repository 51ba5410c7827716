/*
 * Reads and writes AliasOnboardingStatus.Ineligible as a JSON object with a single required string
 * field, reason. fromJson skips unknown keys and keeps the last reason it sees. It throws if
 * reason is an explicit null or never appears. toJson writes that one field.
 */
package com.belleto.mobile.data.services.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AliasOnboardingStatus_IneligibleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AliasOnboardingStatus.Ineligible>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("reason")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "reason")

    override fun fromJson(reader: JsonReader): AliasOnboardingStatus.Ineligible {
        var reason: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails here with unexpectedNull, unlike an absent key, which is
                // reported after endObject.
                0 -> reason = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reason", "reason", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing reason throws missingProperty, so every Ineligible built here has a non-null
        // reason.
        return AliasOnboardingStatus.Ineligible(
            reason = reason ?: throw Util.missingProperty("reason", "reason", reader)
        )
    }

    /**
     * A null value throws instead of writing a JSON null; use nullSafe on this adapter when null
     * is allowed.
     */
    override fun toJson(writer: JsonWriter, value: AliasOnboardingStatus.Ineligible?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reason")
        stringAdapter.toJson(writer, value.reason)
        writer.endObject()
    }

    /**
     * The capacity of 54 is the exact length: 21 + 32 + 1 characters.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("AliasOnboardingStatus.Ineligible").append(')')
    }
}
