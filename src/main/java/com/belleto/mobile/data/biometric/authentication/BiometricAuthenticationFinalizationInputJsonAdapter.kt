/*
 * Converts BiometricAuthenticationFinalizationInput to and from a JSON object with four required
 * members. The String and SigningHashAlgorithm adapters are looked up from Moshi once, at
 * construction, and both directions share them. fromJson collects members in any order into locals
 * and builds the object only after the whole object is read. toJson writes the members in a fixed
 * order.
 */
package com.belleto.mobile.data.biometric.authentication

import com.belleto.mobile.data.ordering.SigningHashAlgorithm
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A [JsonAdapter] for [BiometricAuthenticationFinalizationInput].
 */
class BiometricAuthenticationFinalizationInputJsonAdapter(
		moshi: Moshi
) : JsonAdapter<BiometricAuthenticationFinalizationInput>() {

	/**
	 * The position of each name here is the index that selectName returns and that fromJson's when
	 * switches on, so reordering this list without the branches would put values into the wrong
	 * fields.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("sessionId", "signedChallenge", "algorithm", "mobileAppId")
	private val algorithmAdapter: JsonAdapter<SigningHashAlgorithm> = moshi.adapter(SigningHashAlgorithm::class.java, emptySet(), "algorithm")
	/**
	 * One String adapter serves sessionId, signedChallenge and mobileAppId; the name passed is
	 * that of the first field using it.
	 */
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sessionId")

	override fun toString(): String = "GeneratedJsonAdapter(BiometricAuthenticationFinalizationInput)"

	override fun fromJson(reader: JsonReader): BiometricAuthenticationFinalizationInput {
		var sessionId: String? = null
		var signedChallenge: String? = null
		var algorithm: SigningHashAlgorithm? = null
		var mobileAppId: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// A JSON null for any member throws at once with that member's name and path. A
				// repeated member overwrites the earlier value, so two sessionId members leave the
				// second.
				0 -> sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId", "sessionId", reader)
				1 -> signedChallenge = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("signedChallenge", "signedChallenge", reader)
				2 -> algorithm = algorithmAdapter.fromJson(reader) ?: throw Util.unexpectedNull("algorithm", "algorithm", reader)
				3 -> mobileAppId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobileAppId", "mobileAppId", reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return BiometricAuthenticationFinalizationInput(
				sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
				signedChallenge = signedChallenge ?: throw Util.missingProperty("signedChallenge", "signedChallenge", reader),
				algorithm = algorithm ?: throw Util.missingProperty("algorithm", "algorithm", reader),
				mobileAppId = mobileAppId ?: throw Util.missingProperty("mobileAppId", "mobileAppId", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value_: BiometricAuthenticationFinalizationInput?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("sessionId")
		stringAdapter.toJson(writer, value_.sessionId)
		writer.name("signedChallenge")
		stringAdapter.toJson(writer, value_.signedChallenge)
		writer.name("algorithm")
		algorithmAdapter.toJson(writer, value_.algorithm)
		writer.name("mobileAppId")
		stringAdapter.toJson(writer, value_.mobileAppId)
		writer.endObject()
	}
}
