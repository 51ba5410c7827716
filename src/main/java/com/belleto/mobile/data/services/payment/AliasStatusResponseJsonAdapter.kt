/*
 * Reads and writes an AliasStatusResponse as a JSON object with one required field, handing that
 * field's value to an AliasOnboardingStatus adapter obtained from the Moshi instance. Reading
 * scans every key, keeps the matched field and skips the rest, and builds the response only after
 * the object is closed.
 */
package com.belleto.mobile.data.services.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AliasStatusResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<AliasStatusResponse>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("aliasOnboardingStatus")
    private val aliasOnboardingStatusAdapter: JsonAdapter<AliasOnboardingStatus> =
            moshi.adapter<AliasOnboardingStatus>(AliasOnboardingStatus::class.java,
            emptySet(), "aliasOnboardingStatus")

    override fun fromJson(reader: JsonReader): AliasStatusResponse {
        reader.beginObject()
        var aliasOnboardingStatus: AliasOnboardingStatus? = null
        while (reader.hasNext()) {
            // selectName returns 0 for "aliasOnboardingStatus", the only entry in options, and -1
            // for any other key; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here, before the missing-field check below.
                0 -> aliasOnboardingStatus =
                        aliasOnboardingStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aliasOnboardingStatus", "aliasOnboardingStatus", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A status still null here means the key never appeared, so the input {} fails.
        return aliasOnboardingStatus?.let {
            AliasStatusResponse(
                    aliasOnboardingStatus = it
            )
        } ?: throw Util.missingProperty("aliasOnboardingStatus", "aliasOnboardingStatus", reader)
    }

    override fun toJson(writer: JsonWriter, value: AliasStatusResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("aliasOnboardingStatus")
        aliasOnboardingStatusAdapter.toJson(writer, value.aliasOnboardingStatus)
        writer.endObject()
    }

    override fun toString(): String =
            buildString(41) {
                append("GeneratedJsonAdapter(").append("AliasStatusResponse").append(')') }
}
