/*
 * Converts BiometricCancellationInput to and from a JSON object holding only the required
 * sessionId string, using a String adapter taken from Moshi at construction.
 */
package com.belleto.mobile.data.biometric.authentication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A [JsonAdapter] for [BiometricCancellationInput].
 */
class BiometricCancellationInputJsonAdapter(
		moshi: Moshi
) : JsonAdapter<BiometricCancellationInput>() {

	private val options: JsonReader.Options = JsonReader.Options.of("sessionId")
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sessionId")

	override fun toString(): String = "GeneratedJsonAdapter(BiometricCancellationInput)"

	override fun fromJson(reader: JsonReader): BiometricCancellationInput {
		var sessionId: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// A null sessionId fails here, while an absent one fails only after the object
				// ends. An object with several sessionId members keeps the last.
				0 -> sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId", "sessionId", reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return BiometricCancellationInput(
				sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value_: BiometricCancellationInput?) {
		// A null value is not written as JSON null but throws; only the nullSafe wrapper turns it
		// into a null.
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("sessionId")
		stringAdapter.toJson(writer, value_.sessionId)
		writer.endObject()
	}
}
