/*
 * Reads and writes MobileIdCredentials as a JSON object with two required strings, userId and
 * phoneNumber, both handled by one String adapter. Keys may come in any order, and unknown keys
 * are skipped. A null value fails at once, while a missing key fails after the object is read.
 * Writing emits userId then phoneNumber.
 */
package com.belleto.mobile.data.authentication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A [JsonAdapter] for [MobileIdCredentials].
 */
class MobileIdCredentialsJsonAdapter(
		moshi: Moshi
) : JsonAdapter<MobileIdCredentials>() {

	private val options: JsonReader.Options = JsonReader.Options.of("userId", "phoneNumber")
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userId")

	override fun toString(): String = "GeneratedJsonAdapter(MobileIdCredentials)"

	override fun fromJson(reader: JsonReader): MobileIdCredentials {
		var userId: String? = null
		var phoneNumber: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// Index 0 is userId and 1 is phoneNumber. A repeated key overwrites the earlier value.
			when (reader.selectName(options)) {
				0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
				1 -> phoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneNumber", "phoneNumber", reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// An object with only userId reaches here with phoneNumber null and throws a
		// missing-property error for it.
		return MobileIdCredentials(
				userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
				phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phoneNumber", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value_: MobileIdCredentials?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		// Both names are always written, in the order of the options list.
		writer.beginObject()
		writer.name("userId")
		stringAdapter.toJson(writer, value_.userId)
		writer.name("phoneNumber")
		stringAdapter.toJson(writer, value_.phoneNumber)
		writer.endObject()
	}
}
