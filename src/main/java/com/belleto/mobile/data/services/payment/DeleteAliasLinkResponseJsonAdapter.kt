/*
 * Reads and writes DeleteAliasLinkResponse as a JSON object holding an optional message. A bit
 * mask records whether message was present, which decides between the plain constructor and a
 * cached reflective defaults constructor.
 */
package com.belleto.mobile.data.services.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class DeleteAliasLinkResponseJsonAdapter(moshi: Moshi) :
		JsonAdapter<DeleteAliasLinkResponse>() {
	private val options: JsonReader.Options = JsonReader.Options.of("message")
	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
			emptySet(), "message")

	@Volatile
	private var constructorRef: Constructor<DeleteAliasLinkResponse>? = null

	override fun fromJson(reader: JsonReader): DeleteAliasLinkResponse {
		reader.beginObject()
		var message: String? = null
		var mask0 = -1
		while (reader.hasNext()) {
			// Unknown keys are consumed together with their values, so a response with extra
			// fields still parses.
			when (reader.selectName(options)) {
				0 -> {
					message = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and (0xfffffffe.toInt())
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// A mask of -2 means message appeared in the JSON, even as an explicit null, so no default
		// applies.
		if (mask0 == 0xfffffffe.toInt()) {
			return DeleteAliasLinkResponse(
					message = message
			)
		}
		// For the input {} the mask stays -1, and this constructor, looked up once and then
		// reused, fills in message's default of null.
		val localConstructor: Constructor<DeleteAliasLinkResponse> = this.constructorRef ?:
		DeleteAliasLinkResponse::class.java.getDeclaredConstructor(String::class.java,
				Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
			this.constructorRef = it }
		return localConstructor.newInstance(
				message,
				mask0,
				null
		)
	}

	override fun toJson(writer: JsonWriter, value: DeleteAliasLinkResponse?) {
		// A null response object is rejected; otherwise the message key is written and its value
		// is handed to the nullable string adapter.
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("message")
		nullableStringAdapter.toJson(writer, value.message)
		writer.endObject()
	}

	override fun toString(): String = buildString(45) {
		append("GeneratedJsonAdapter(").append("DeleteAliasLinkResponse").append(')') }
}
