/*
 * Reads and writes SimpleIdCredentials as a JSON object with two required strings, userId and
 * mobileAppId, both handled by one String adapter. Keys may come in any order, and unknown keys
 * are skipped. A null value fails at once, while a missing key fails after the object is read.
 * Writing emits userId then mobileAppId.
 */
package com.belleto.mobile.data.authentication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A [JsonAdapter] for [SimpleIdCredentials].
 */
class SimpleIdCredentialsJsonAdapter(
		moshi: Moshi
) : JsonAdapter<SimpleIdCredentials>() {

	private val options: JsonReader.Options = JsonReader.Options.of("userId", "mobileAppId")
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userId")

	override fun toString(): String = "GeneratedJsonAdapter(SimpleIdCredentials)"

	override fun fromJson(reader: JsonReader): SimpleIdCredentials {
		var userId: String? = null
		var mobileAppId: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// Index 0 is userId and 1 is mobileAppId. A repeated key overwrites the earlier value.
			when (reader.selectName(options)) {
				0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
				1 -> mobileAppId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobileAppId", "mobileAppId", reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// An object with only userId reaches here with mobileAppId null and throws a
		// missing-property error for it.
		return SimpleIdCredentials(
				userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
				mobileAppId = mobileAppId ?: throw Util.missingProperty("mobileAppId", "mobileAppId", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value_: SimpleIdCredentials?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		// Both names are always written, in the order of the options list.
		writer.beginObject()
		writer.name("userId")
		stringAdapter.toJson(writer, value_.userId)
		writer.name("mobileAppId")
		stringAdapter.toJson(writer, value_.mobileAppId)
		writer.endObject()
	}
}
