/*
 * Reads and writes an AuthenticationMessage as a JSON object with two required strings, type and
 * text, both handled by one String adapter. Keys may come in any order, and unknown keys are
 * skipped. A null value fails at once, while a missing key fails after the object is read. Writing
 * emits type then text.
 */
package com.belleto.mobile.data.authentication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A [JsonAdapter] for [AuthenticationMessage].
 */
class AuthenticationMessageJsonAdapter(
		moshi: Moshi
) : JsonAdapter<AuthenticationMessage>() {

	private val options: JsonReader.Options = JsonReader.Options.of("type", "text")
	/**
	 * This single adapter serves both fields, since both are non-null strings.
	 */
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

	override fun toString(): String = "GeneratedJsonAdapter(AuthenticationMessage)"

	override fun fromJson(reader: JsonReader): AuthenticationMessage {
		var type: String? = null
		var text: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// Index 0 is type and 1 is text. A repeated key keeps its last value.
			when (reader.selectName(options)) {
				0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
				1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Reaching here with a null variable means that key never appeared, so a missing-property
		// error is thrown instead of building the message.
		return AuthenticationMessage(
				type = type ?: throw Util.missingProperty("type", "type", reader),
				text = text ?: throw Util.missingProperty("text", "text", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value_: AuthenticationMessage?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("type")
		stringAdapter.toJson(writer, value_.type)
		writer.name("text")
		stringAdapter.toJson(writer, value_.text)
		writer.endObject()
	}
}
