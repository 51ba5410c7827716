/*
 * Reads and writes PinCalculatorCredentials as a JSON object with two required strings, userId and
 * password, both handled by one String adapter. Keys may come in any order, and unknown keys are
 * skipped. A null value fails at once, while a missing key fails after the object is read. Writing
 * emits userId then password.
 */
package com.belleto.mobile.data.authentication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A [JsonAdapter] for [PinCalculatorCredentials].
 */
class PinCalculatorCredentialsJsonAdapter(
		moshi: Moshi
) : JsonAdapter<PinCalculatorCredentials>() {

	private val options: JsonReader.Options = JsonReader.Options.of("userId", "password")
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userId")

	override fun toString(): String = "GeneratedJsonAdapter(LorsaLinCredentials)"

	override fun fromJson(reader: JsonReader): PinCalculatorCredentials {
		var userId: String? = null
		var password: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// Index 0 is userId and 1 is password. A repeated key overwrites the earlier value.
			when (reader.selectName(options)) {
				0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
				1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password", "password", reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// An object with only userId reaches here with password null and throws a missing-property
		// error for it.
		return PinCalculatorCredentials(
				userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
				password = password ?: throw Util.missingProperty("password", "password", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value_: PinCalculatorCredentials?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		// Both names are always written, in the order of the options list.
		writer.beginObject()
		writer.name("userId")
		stringAdapter.toJson(writer, value_.userId)
		writer.name("password")
		stringAdapter.toJson(writer, value_.password)
		writer.endObject()
	}
}
