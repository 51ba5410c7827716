/*
 * Reads and writes BiometricAuthenticationResponse as a JSON object whose description and message
 * members are both required. The single String adapter, obtained from Moshi at construction,
 * handles both.
 */
package com.belleto.mobile.data.biometric.authentication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A [JsonAdapter] for [BiometricAuthenticationResponse].
 */
class BiometricAuthenticationResponseJsonAdapter(
		moshi: Moshi
) : JsonAdapter<BiometricAuthenticationResponse>() {

	private val options: JsonReader.Options = JsonReader.Options.of("description", "message")
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "description")

	override fun toString(): String = "GeneratedJsonAdapter(BiometricAuthenticationResponse)"

	override fun fromJson(reader: JsonReader): BiometricAuthenticationResponse {
		var description: String? = null
		var message: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// Index 0 is description and 1 is message, as listed in options. Names not in that
			// list return -1, and their name and value are skipped, so extra members the server
			// adds are ignored.
			when (reader.selectName(options)) {
				0 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
				1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Both members must have appeared with non-null values; for example {"description":"OK"}
		// alone throws a missing-property error for message.
		return BiometricAuthenticationResponse(
				description = description ?: throw Util.missingProperty("description", "description", reader),
				message = message ?: throw Util.missingProperty("message", "message", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value_: BiometricAuthenticationResponse?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("description")
		stringAdapter.toJson(writer, value_.description)
		writer.name("message")
		stringAdapter.toJson(writer, value_.message)
		writer.endObject()
	}
}
