/*
 * Reads and writes PollCredentials as a JSON object with one required string, userId. Any other
 * key is skipped. A null userId fails at once, and a missing one fails once the object has been
 * read. Writing emits just that one name.
 */
package com.belleto.mobile.data.authentication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A [JsonAdapter] for [PollCredentials].
 */
class PollCredentialsJsonAdapter(
		moshi: Moshi
) : JsonAdapter<PollCredentials>() {

	private val options: JsonReader.Options = JsonReader.Options.of("userId")
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userId")

	override fun toString(): String = "GeneratedJsonAdapter(PollCredentials)"

	override fun fromJson(reader: JsonReader): PollCredentials {
		var userId: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// With a single option, only index 0 or -1 can come back.
			when (reader.selectName(options)) {
				0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// An empty object leaves userId null and throws a missing-property error here.
		return PollCredentials(
				userId = userId ?: throw Util.missingProperty("userId", "userId", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value_: PollCredentials?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		// The output always has exactly one key, so it reads back to an equal userId.
		writer.beginObject()
		writer.name("userId")
		stringAdapter.toJson(writer, value_.userId)
		writer.endObject()
	}
}
