/*
 * Reads and writes BiometricOnboardingInitiationResponse as a JSON object with an optional
 * onboardingSessionId string and an optional error object. fromJson accepts any combination,
 * including an empty object, which yields both fields null.
 */
package com.belleto.mobile.data.ordering

import com.belleto.mobile.data.network.GeneralResponseError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi's adapter for BiometricOnboardingInitiationResponse, in the form its code generator writes: both fields are optional.
 */
class BiometricOnboardingInitiationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BiometricOnboardingInitiationResponse>() {
    /**
     * Index 0 is onboardingSessionId and 1 is error. Other members get -1 and are skipped, so the
     * server may add fields without breaking this read.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("onboardingSessionId", "error")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "onboardingSessionId")

    private val nullableGeneralResponseErrorAdapter: JsonAdapter<GeneralResponseError?> =
        moshi.adapter(GeneralResponseError::class.java, emptySet(), "error")

    override fun toString(): String = "GeneratedJsonAdapter(BiometricOnboardingInitiationResponse)"

    override fun fromJson(reader: JsonReader): BiometricOnboardingInitiationResponse {
        var onboardingSessionId: String? = null
        var error: GeneralResponseError? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No member is required: {} and {"error":null} both produce a response with both
                // fields null, since a missing member and a null one are not told apart.
                0 -> onboardingSessionId = nullableStringAdapter.fromJson(reader)
                1 -> error = nullableGeneralResponseErrorAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both values are passed explicitly, so the constructor's defaults matter only for code
        // that builds the class directly.
        return BiometricOnboardingInitiationResponse(onboardingSessionId = onboardingSessionId, error = error)
    }

    override fun toJson(writer: JsonWriter, value_: BiometricOnboardingInitiationResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("onboardingSessionId")
        nullableStringAdapter.toJson(writer, value_.onboardingSessionId)
        writer.name("error")
        nullableGeneralResponseErrorAdapter.toJson(writer, value_.error)
        writer.endObject()
    }
}
