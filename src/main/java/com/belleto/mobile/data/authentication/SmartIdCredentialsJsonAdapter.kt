/*
 * Reads and writes SmartIdCredentials as a JSON object with two required strings, userId and
 * personalCode, both handled by one String adapter. Keys may come in any order, and unknown keys
 * are skipped. A null value fails at once, while a missing key fails after the object is read.
 * Writing emits userId then personalCode.
 */
package com.belleto.mobile.data.authentication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A [JsonAdapter] for [SmartIdCredentials].
 */
class SmartIdCredentialsJsonAdapter(
		moshi: Moshi
) : JsonAdapter<SmartIdCredentials>() {

	private val options: JsonReader.Options = JsonReader.Options.of("userId", "personalCode")
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userId")

	override fun toString(): String = "GeneratedJsonAdapter(SmartIdCredentials)"

	override fun fromJson(reader: JsonReader): SmartIdCredentials {
		var userId: String? = null
		var personalCode: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// Index 0 is userId and 1 is personalCode. A repeated key overwrites the earlier
			// value.
			when (reader.selectName(options)) {
				0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
				1 -> personalCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("personalCode", "personalCode", reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// An object with only userId reaches here with personalCode null and throws a
		// missing-property error for it.
		return SmartIdCredentials(
				userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
				personalCode = personalCode ?: throw Util.missingProperty("personalCode", "personalCode", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value_: SmartIdCredentials?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		// Both names are always written, in the order of the options list.
		writer.beginObject()
		writer.name("userId")
		stringAdapter.toJson(writer, value_.userId)
		writer.name("personalCode")
		stringAdapter.toJson(writer, value_.personalCode)
		writer.endObject()
	}
}
