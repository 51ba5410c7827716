/*
 * Reads and writes AliasOnboardingStatus.PhoneNumberIsMissing as a JSON object with a single
 * required string field, message. fromJson ignores unknown keys and keeps the last message if the
 * key repeats. It throws if message is an explicit null or never appears. toJson writes only that
 * field.
 */
package com.belleto.mobile.data.services.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AliasOnboardingStatus_PhoneNumberIsMissingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AliasOnboardingStatus.PhoneNumberIsMissing>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("message")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): AliasOnboardingStatus.PhoneNumberIsMissing {
        var message: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // The message key maps to 0 and any other key to -1, which skips both the name and its
            // whole value.
            when (reader.selectName(options)) {
                0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A message that never appeared throws missingProperty here rather than building an object
        // with a null field.
        return AliasOnboardingStatus.PhoneNumberIsMissing(
            message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    /**
     * A null value throws rather than writing a JSON null; wrap this adapter with nullSafe to
     * write one.
     */
    override fun toJson(writer: JsonWriter, value: AliasOnboardingStatus.PhoneNumberIsMissing?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    /**
     * The capacity of 64 is the exact length: 21 + 42 + 1 characters.
     */
    override fun toString(): String = buildString(64) {
        append("GeneratedJsonAdapter(").append("AliasOnboardingStatus.PhoneNumberIsMissing").append(')')
    }
}
