/*
 * Reads and writes BiometricChallengeResponse as a JSON object with three required string members,
 * sessionId, challenge and controlCode, all through one String adapter obtained from Moshi at
 * construction.
 */
package com.belleto.mobile.data.biometric.authentication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A [JsonAdapter] for [BiometricChallengeResponse].
 */
class BiometricChallengeResponseJsonAdapter(
		moshi: Moshi
) : JsonAdapter<BiometricChallengeResponse>() {

	private val options: JsonReader.Options = JsonReader.Options.of("sessionId", "challenge", "controlCode")
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sessionId")

	override fun toString(): String = "GeneratedJsonAdapter(BiometricChallengeResponse)"

	override fun fromJson(reader: JsonReader): BiometricChallengeResponse {
		var sessionId: String? = null
		var challenge: String? = null
		var controlCode: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// A member present with a JSON null throws immediately and names the member. A
				// member repeated in the object replaces its earlier value.
				0 -> sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId", "sessionId", reader)
				1 -> challenge = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("challenge", "challenge", reader)
				2 -> controlCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("controlCode", "controlCode", reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Any of the three left unset throws before the constructor runs, so a returned response
		// always has all three strings; for example {"sessionId":"a","challenge":"b"} fails on
		// controlCode.
		return BiometricChallengeResponse(
				sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
				challenge = challenge ?: throw Util.missingProperty("challenge", "challenge", reader),
				controlCode = controlCode ?: throw Util.missingProperty("controlCode", "controlCode", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value_: BiometricChallengeResponse?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		// Members are written in the same order as options. toJson needs no null handling inside
		// the object because every field is non-nullable.
		writer.beginObject()
		writer.name("sessionId")
		stringAdapter.toJson(writer, value_.sessionId)
		writer.name("challenge")
		stringAdapter.toJson(writer, value_.challenge)
		writer.name("controlCode")
		stringAdapter.toJson(writer, value_.controlCode)
		writer.endObject()
	}
}
