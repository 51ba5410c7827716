/*
 * Reads and writes AuthenticationResult as JSON. fromJson collects each recognised key into a
 * nullable local and clears a mask bit for each defaulted field that appears (messages,
 * jwtResponse, challengeCode). If all three appeared, the primary constructor is used; otherwise a
 * synthetic defaults constructor is found by reflection once, cached in constructorRef and given
 * the mask, so that absent fields get their declared defaults. toJson writes all five fields in a
 * fixed order.
 */
package com.belleto.mobile.data.authentication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] for [AuthenticationResult].
 */
class AuthenticationResultJsonAdapter(
		moshi: Moshi
) : JsonAdapter<AuthenticationResult>() {

	@Volatile
	private var constructorRef: Constructor<AuthenticationResult>? = null

	/**
	 * Positions 0 to 4 are the indexes that the branches in fromJson match on.
	 */
	private val options: JsonReader.Options =
			JsonReader.Options.of("userId", "state", "messages", "jwtResponse", "challengeCode")
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userId")
	private val authenticationStateAdapter: JsonAdapter<AuthenticationState> =
			moshi.adapter(AuthenticationState::class.java, emptySet(), "state")
	/**
	 * Built from a parameterized List type so that each element is read and written through
	 * AuthenticationMessage's adapter.
	 */
	private val listOfAuthenticationMessageAdapter =
			moshi.adapter<List<AuthenticationMessage>>(Types.newParameterizedType(List::class.java, AuthenticationMessage::class.java), emptySet(), "messages")
	private val nullableAuthenticationSessionAdapter: JsonAdapter<AuthenticationSession?> = moshi.adapter(AuthenticationSession::class.java, emptySet(), "jwtResponse")
	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "challengeCode")

	override fun toString(): String {
		return "GeneratedJsonAdapter(AuthenticationResult)"
	}

	override fun fromJson(reader: JsonReader): AuthenticationResult {
		var userId: String? = null
		var state: AuthenticationState? = null
		var messages: List<AuthenticationMessage>? = null
		var session: AuthenticationSession? = null
		var challengeCode: String? = null
		// A cleared bit marks a parameter with a default value that was present in the JSON.
		var mask0 = -1

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
				1 -> state = authenticationStateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
				2 -> {
					// An explicit null for messages throws, whereas an absent messages key falls
					// back to the empty-list default.
					messages = listOfAuthenticationMessageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messages", "messages", reader)
					mask0 = mask0 and (1 shl 2).inv()
				}
				3 -> {
					// Both nullable fields clear their bit whenever the key is present, whether
					// the value is null or not.
					session = nullableAuthenticationSessionAdapter.fromJson(reader)
					mask0 = mask0 and (1 shl 3).inv()
				}
				4 -> {
					challengeCode = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and (1 shl 4).inv()
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// All defaulted parameters were read, so the primary constructor can be used.
		if (mask0 == -29) {
			// -29 is -1 with bits 2, 3 and 4 (4+8+16=28) cleared. The cast is sound because bit 2
			// is cleared only after a non-null messages read.
			return AuthenticationResult(
					userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
					state = state ?: throw Util.missingProperty("state", "state", reader),
					messages = messages as List<AuthenticationMessage>,
					jwtResponse = session,
					challengeCode = challengeCode
			)
		}
		// Reached when one or more defaulted keys is missing; the parameters are the five fields,
		// the int mask and a marker.
		val localConstructor: Constructor<AuthenticationResult> = this.constructorRef
				?: AuthenticationResult::class.java.getDeclaredConstructor(
						String::class.java,
						AuthenticationState::class.java,
						List::class.java,
						AuthenticationSession::class.java,
						String::class.java,
						Int::class.javaPrimitiveType,
						Util.DEFAULT_CONSTRUCTOR_MARKER
				).also { this.constructorRef = it }
		// Example: JSON with only userId and state leaves mask0 at -1, so messages becomes an
		// empty list and both nullable fields become null.
		return localConstructor.newInstance(
				userId ?: throw Util.missingProperty("userId", "userId", reader),
				state ?: throw Util.missingProperty("state", "state", reader),
				messages,
				session,
				challengeCode,
				mask0,
				/* DefaultConstructorMarker */ null
		)
	}

	/**
	 * A null value is refused here; nullSafe() wrapping is required to write null.
	 */
	override fun toJson(writer: JsonWriter, value_: AuthenticationResult?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		writer.beginObject()
		writer.name("userId")
		stringAdapter.toJson(writer, value_.userId)
		writer.name("state")
		authenticationStateAdapter.toJson(writer, value_.state)
		writer.name("messages")
		listOfAuthenticationMessageAdapter.toJson(writer, value_.messages)
		writer.name("jwtResponse")
		nullableAuthenticationSessionAdapter.toJson(writer, value_.jwtResponse)
		writer.name("challengeCode")
		nullableStringAdapter.toJson(writer, value_.challengeCode)
		writer.endObject()
	}
}
