/*
 * Reads and writes AliasOnboardingStatus.Completed as a JSON object with the required string
 * fields iban and phoneNumber. One Moshi String adapter serves both fields. While scanning keys,
 * fromJson fills nullable locals and skips unknown keys. It checks for missing fields only after
 * endObject, so a field's position in the object does not matter.
 */
package com.belleto.mobile.data.services.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AliasOnboardingStatus_CompletedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AliasOnboardingStatus.Completed>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("iban", "phoneNumber")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "iban")

    override fun fromJson(reader: JsonReader): AliasOnboardingStatus.Completed {
        var iban: String? = null
        var phoneNumber: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for iban, 1 for phoneNumber and -1 for any other key, following
            // the order in options.
            when (reader.selectName(options)) {
                // A JSON null value fails at once, and a repeated key overwrites the earlier
                // value.
                0 -> iban = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iban", "iban", reader)
                1 -> phoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneNumber", "phoneNumber", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A field that never appeared throws missingProperty here, naming that field.
        return AliasOnboardingStatus.Completed(
            iban = iban ?: throw Util.missingProperty("iban", "iban", reader),
            phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phoneNumber", reader)
        )
    }

    /**
     * A null value throws instead of writing a JSON null; callers that need null must wrap this
     * adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: AliasOnboardingStatus.Completed?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("iban")
        stringAdapter.toJson(writer, value.iban)
        writer.name("phoneNumber")
        stringAdapter.toJson(writer, value.phoneNumber)
        writer.endObject()
    }

    /**
     * The capacity of 53 is the exact length: 21 for the prefix, 31 for the type name and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("AliasOnboardingStatus.Completed").append(')')
    }
}
