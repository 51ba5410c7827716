/*
 * Converts BiometricChallengeDetailedResponse to and from a JSON object of five required members:
 * four strings and the purpose enum. The String and BiometricAuthPurpose adapters come from Moshi
 * when the adapter is built and serve both directions. fromJson gathers members in any order and
 * constructs the response once the object has closed, while toJson emits them in the order of
 * options.
 */
package com.belleto.mobile.data.biometric.authentication

import com.belleto.mobile.business.biometric.authentication.BiometricAuthPurpose
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A [JsonAdapter] for [BiometricChallengeDetailedResponse].
 */
class BiometricChallengeDetailedResponseJsonAdapter(
		moshi: Moshi
) : JsonAdapter<BiometricChallengeDetailedResponse>() {

	private val options: JsonReader.Options = JsonReader.Options.of("sessionId", "challenge", "controlCode", "message", "purpose")
	/**
	 * purpose is decoded by whatever adapter Moshi has registered for BiometricAuthPurpose, so how
	 * an unknown purpose string is handled is decided by that adapter, not here.
	 */
	private val purposeAdapter: JsonAdapter<BiometricAuthPurpose> = moshi.adapter(BiometricAuthPurpose::class.java, emptySet(), "purpose")
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sessionId")

	override fun toString(): String = "GeneratedJsonAdapter(BiometricChallengeDetailedResponse)"

	override fun fromJson(reader: JsonReader): BiometricChallengeDetailedResponse {
		var sessionId: String? = null
		var challenge: String? = null
		var controlCode: String? = null
		var message: String? = null
		var purpose: BiometricAuthPurpose? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// selectName gives 0 to 4 for sessionId, challenge, controlCode, message and purpose,
			// in that order, and -1 for anything else. For example, a member named status is
			// skipped along with its value, nested objects included.
			when (reader.selectName(options)) {
				0 -> sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId", "sessionId", reader)
				1 -> challenge = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("challenge", "challenge", reader)
				2 -> controlCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("controlCode", "controlCode", reader)
				3 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
				4 -> purpose = purposeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purpose", "purpose", reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		// endObject consumes the closing brace before the required checks, so the reader is
		// already past the object when a missing-property error is thrown.
		reader.endObject()
		return BiometricChallengeDetailedResponse(
				sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
				challenge = challenge ?: throw Util.missingProperty("challenge", "challenge", reader),
				controlCode = controlCode ?: throw Util.missingProperty("controlCode", "controlCode", reader),
				message = message ?: throw Util.missingProperty("message", "message", reader),
				purpose = purpose ?: throw Util.missingProperty("purpose", "purpose", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value_: BiometricChallengeDetailedResponse?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("sessionId")
		stringAdapter.toJson(writer, value_.sessionId)
		writer.name("challenge")
		stringAdapter.toJson(writer, value_.challenge)
		writer.name("controlCode")
		stringAdapter.toJson(writer, value_.controlCode)
		writer.name("message")
		stringAdapter.toJson(writer, value_.message)
		writer.name("purpose")
		purposeAdapter.toJson(writer, value_.purpose)
		writer.endObject()
	}
}
