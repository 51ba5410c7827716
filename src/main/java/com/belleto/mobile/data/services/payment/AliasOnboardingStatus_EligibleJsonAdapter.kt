/*
 * Reads and writes AliasOnboardingStatus.Eligible as a JSON object whose only required field is
 * the string phoneNumber. fromJson keeps the last phoneNumber it sees and ignores every other key.
 * It fails if that field is null or absent. toJson writes just that one field.
 */
package com.belleto.mobile.data.services.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AliasOnboardingStatus_EligibleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AliasOnboardingStatus.Eligible>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("phoneNumber")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "phoneNumber")

    override fun fromJson(reader: JsonReader): AliasOnboardingStatus.Eligible {
        var phoneNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Only phoneNumber maps to 0; any other key gives -1 and is skipped together with its
            // value, nested objects included.
            when (reader.selectName(options)) {
                0 -> phoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneNumber", "phoneNumber", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The number is kept exactly as read; the plus and space normalization happens later in
        // toStatusInfo.
        return AliasOnboardingStatus.Eligible(
            phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phoneNumber", reader)
        )
    }

    /**
     * A null value throws rather than writing a JSON null; wrap this adapter with nullSafe to
     * allow it.
     */
    override fun toJson(writer: JsonWriter, value: AliasOnboardingStatus.Eligible?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phoneNumber")
        stringAdapter.toJson(writer, value.phoneNumber)
        writer.endObject()
    }

    /**
     * The capacity of 52 is the exact length: 21 + 30 + 1 characters.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("AliasOnboardingStatus.Eligible").append(')')
    }
}
