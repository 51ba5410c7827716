/*
 * Reads and writes AccessTokenResponse as JSON one field at a time. fromJson matches each key
 * against a fixed options table, keeps values in nullable locals, then builds the object, while a
 * bitmask records whether id_token, the only field with a default, appeared. When it did, the
 * plain constructor is called; otherwise the synthetic defaults constructor is looked up once by
 * reflection, cached in constructorRef and called with the mask. toJson writes every field back in
 * a fixed order under the same key names.
 */
package com.belleto.mobile.data.authentication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] for [AccessTokenResponse].
 */
class AccessTokenResponseJsonAdapter(
		moshi: Moshi
) : JsonAdapter<AccessTokenResponse>() {

	/**
	 * Cached reflective constructor, marked volatile so a value stored by one thread is seen by
	 * others; two threads racing here only repeat the same lookup.
	 */
	@Volatile
	private var constructorRef: Constructor<AccessTokenResponse>? = null

	/**
	 * selectName returns a key's position in this list, and the branches in fromJson depend on
	 * that order, so reordering these names breaks the mapping.
	 */
	private val options: JsonReader.Options =
			JsonReader.Options.of(
					"access_token",
					"refresh_token",
					"id_token",
					"token_type",
					"expires_in",
					"refresh_token_expires_in"
			)
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "access_token")
	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id_token")
	/**
	 * Uses the primitive long type, and a null result is still turned into unexpectedNull by the
	 * callers in fromJson.
	 */
	private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "expires_in")

	override fun toString(): String {
		return "GeneratedJsonAdapter(AccessTokenResponse)"
	}

	override fun fromJson(reader: JsonReader): AccessTokenResponse {
		var accessToken: String? = null
		var refreshToken: String? = null
		var idToken: String? = null
		var tokenType: String? = null
		var expiresIn: Long? = null
		var refreshTokenExpiresIn: Long? = null
		// A cleared bit marks a parameter with a default value that was present in the JSON.
		var mask0 = -1

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// Required fields throw unexpectedNull when the key is present with an explicit
				// null, which is distinct from the missingProperty error raised later for an
				// absent key.
				0 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("access_token", "access_token", reader)
				1 -> refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refresh_token", "refresh_token", reader)
				2 -> {
					idToken = nullableStringAdapter.fromJson(reader)
					// Bit 2 matches id_token's position among the constructor parameters; clearing
					// it records that the key was present, even when its value is null.
					mask0 = mask0 and (1 shl 2).inv()
				}
				3 -> tokenType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token_type", "token_type", reader)
				4 -> expiresIn = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expires_in", "expires_in", reader)
				5 -> refreshTokenExpiresIn = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refresh_token_expires_in", "refresh_token_expires_in", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// All defaulted parameters were read, so the primary constructor can be used.
		if (mask0 == -5) {
			// -5 is -1 with bit 2 (value 4) cleared, so id_token was present and no default has to
			// be applied.
			return AccessTokenResponse(
					access_token = accessToken ?: throw Util.missingProperty("access_token", "access_token", reader),
					refresh_token = refreshToken ?: throw Util.missingProperty("refresh_token", "refresh_token", reader),
					id_token = idToken,
					token_type = tokenType ?: throw Util.missingProperty("token_type", "token_type", reader),
					expires_in = expiresIn ?: throw Util.missingProperty("expires_in", "expires_in", reader),
					refresh_token_expires_in = refreshTokenExpiresIn ?: throw Util.missingProperty("refresh_token_expires_in", "refresh_token_expires_in", reader)
			)
		}
		// Reached when id_token was absent; this constructor takes the six fields, the int mask
		// and a marker, and applies the default for each defaulted parameter whose bit is still
		// set.
		val localConstructor: Constructor<AccessTokenResponse> = this.constructorRef
				?: AccessTokenResponse::class.java.getDeclaredConstructor(
						String::class.java,
						String::class.java,
						String::class.java,
						String::class.java,
						Long::class.javaPrimitiveType,
						Long::class.javaPrimitiveType,
						Int::class.javaPrimitiveType,
						Util.DEFAULT_CONSTRUCTOR_MARKER
				).also { this.constructorRef = it }
		// Example: JSON without id_token leaves mask0 at -1, so bit 2 is set and the constructor
		// fills id_token with its default of null instead of the passed idToken.
		return localConstructor.newInstance(
				accessToken ?: throw Util.missingProperty("access_token", "access_token", reader),
				refreshToken ?: throw Util.missingProperty("refresh_token", "refresh_token", reader),
				idToken,
				tokenType ?: throw Util.missingProperty("token_type", "token_type", reader),
				expiresIn ?: throw Util.missingProperty("expires_in", "expires_in", reader),
				refreshTokenExpiresIn ?: throw Util.missingProperty("refresh_token_expires_in", "refresh_token_expires_in", reader),
				mask0,
				/* DefaultConstructorMarker */ null
		)
	}

	/**
	 * A null value is refused; wrapping the adapter with nullSafe() is the way to accept null.
	 */
	override fun toJson(writer: JsonWriter, value_: AccessTokenResponse?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		// Keys are written under the same names fromJson looks for, so the output can be read back
		// by this adapter.
		writer.beginObject()
		writer.name("access_token")
		stringAdapter.toJson(writer, value_.access_token)
		writer.name("refresh_token")
		stringAdapter.toJson(writer, value_.refresh_token)
		writer.name("id_token")
		nullableStringAdapter.toJson(writer, value_.id_token)
		writer.name("token_type")
		stringAdapter.toJson(writer, value_.token_type)
		writer.name("expires_in")
		longAdapter.toJson(writer, value_.expires_in)
		writer.name("refresh_token_expires_in")
		longAdapter.toJson(writer, value_.refresh_token_expires_in)
		writer.endObject()
	}
}
