/*
 * Converts BiometricOnboardingFinalizationResponse to and from a JSON object whose message and
 * error members may each be absent or null. Nothing is validated, so a response may carry either,
 * both or neither, and callers decide what that combination means.
 */
package com.belleto.mobile.data.ordering

import com.belleto.mobile.data.network.GeneralResponseError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi's adapter for BiometricOnboardingFinalizationResponse, in the form its code generator writes: both fields are optional.
 */
class BiometricOnboardingFinalizationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BiometricOnboardingFinalizationResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message", "error")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    /**
     * The nested error object is decoded by whatever adapter this Moshi instance has registered
     * for GeneralResponseError.
     */
    private val nullableGeneralResponseErrorAdapter: JsonAdapter<GeneralResponseError?> =
        moshi.adapter(GeneralResponseError::class.java, emptySet(), "error")

    override fun toString(): String = "GeneratedJsonAdapter(BiometricOnboardingFinalizationResponse)"

    override fun fromJson(reader: JsonReader): BiometricOnboardingFinalizationResponse {
        var message: String? = null
        var error: GeneralResponseError? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Values are stored without null checks. An absent member leaves null, and a later
                // duplicate overwrites an earlier one, so {"message":"ok","message":null} ends
                // with a null message.
                0 -> message = nullableStringAdapter.fromJson(reader)
                1 -> error = nullableGeneralResponseErrorAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BiometricOnboardingFinalizationResponse(message = message, error = error)
    }

    override fun toJson(writer: JsonWriter, value_: BiometricOnboardingFinalizationResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both names are always written. Whether a null value appears as null or is dropped along
        // with its name depends on the writer's serializeNulls setting.
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("error")
        nullableGeneralResponseErrorAdapter.toJson(writer, value_.error)
        writer.endObject()
    }
}
