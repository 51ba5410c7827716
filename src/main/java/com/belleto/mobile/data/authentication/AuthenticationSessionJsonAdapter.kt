/*
 * Reads and writes an AuthenticationSession as a JSON object with two required strings, sessionId
 * and sessionData, both handled by one String adapter. Keys may come in any order, and unknown
 * keys are skipped. A null value fails at once, while a missing key fails once the whole object
 * has been read. Writing emits sessionId then sessionData.
 */
package com.belleto.mobile.data.authentication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A [JsonAdapter] for [AuthenticationSession].
 */
class AuthenticationSessionJsonAdapter(
		moshi: Moshi
) : JsonAdapter<AuthenticationSession>() {

	private val options: JsonReader.Options = JsonReader.Options.of("sessionId", "sessionData")
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sessionId")

	override fun toString(): String = "GeneratedJsonAdapter(AuthenticationSession)"

	override fun fromJson(reader: JsonReader): AuthenticationSession {
		var sessionId: String? = null
		var sessionData: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// Index 0 is sessionId and 1 is sessionData. Any other key gives -1 and is skipped
			// with its value, so extra fields sent with the session do no harm.
			when (reader.selectName(options)) {
				0 -> sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId", "sessionId", reader)
				1 -> sessionData = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionData", "sessionData", reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// A key that never appeared leaves its variable null, which throws a missing-property
		// error here.
		return AuthenticationSession(
				sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
				sessionData = sessionData ?: throw Util.missingProperty("sessionData", "sessionData", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value_: AuthenticationSession?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("sessionId")
		stringAdapter.toJson(writer, value_.sessionId)
		writer.name("sessionData")
		stringAdapter.toJson(writer, value_.sessionData)
		writer.endObject()
	}
}
