/*
 * Converts AccountListResponse to and from JSON by matching the single fetchAccounts key. While
 * reading, fromJson records in a bit mask whether that key appeared. If it did, the plain
 * constructor is called. If not, the Kotlin defaults constructor is called reflectively so that
 * the empty-list default applies.
 */
package com.belleto.mobile.data.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AccountListResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AccountListResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("fetchAccounts")

  private val listOfAccountResponseAdapter: JsonAdapter<List<AccountResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AccountResponse::class.java),
      setOf(), "accounts")

  @Volatile
  private var constructorRef: Constructor<AccountListResponse>? = null

  override fun fromJson(reader: JsonReader): AccountListResponse {
    var accounts: List<AccountResponse>? = null
    // All bits set means nothing has been read yet; clearing bit 0 marks accounts as supplied.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for the list throws instead of falling back to the default.
          accounts = listOfAccountResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accounts", "fetchAccounts", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffe.toInt()) {
      AccountListResponse(
        accounts = accounts as List<AccountResponse>
      )
    } else {
      // Key missing: mask -1 keeps bit 0 set, which tells the defaults constructor to use
      // emptyList() in place of the null passed for accounts.
      val localConstructorRef = constructorRef
      val constructor: Constructor<AccountListResponse> = localConstructorRef ?:
          AccountListResponse::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
      constructor.newInstance(
          accounts,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: AccountListResponse?) {
    // Null input is rejected; nullable values need the nullSafe() wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fetchAccounts")
    listOfAccountResponseAdapter.toJson(writer, value.accounts)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("AccountListResponse").append(')') }
}
