/*
 * Reads and writes a ScopedAccountListResponse as a JSON object whose one known key,
 * "accountsForScoped", holds an array, and hands that array to a list adapter Moshi resolves for
 * ScopedAccountResponse elements. fromJson skips every other key, and when the key never appears
 * it falls back to the class's default empty list.
 */
package com.belleto.mobile.data.account.scoped

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ScopedAccountListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ScopedAccountListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("accountsForScoped")

    private val listOfScopedAccountResponseAdapter:
            JsonAdapter<List<ScopedAccountResponse>> = moshi.adapter(
                    Types.newParameterizedType(List::class.java, ScopedAccountResponse::class.java),
                    emptySet(),
                    "accounts"
            )

    override fun fromJson(reader: JsonReader): ScopedAccountListResponse {
        reader.beginObject()
        var accounts: List<ScopedAccountResponse>? = null
        while (reader.hasNext()) {
            // selectName gives the key's index in options, which is 0 here, or -1 for any key not
            // listed.
            when (reader.selectName(options)) {
                // A JSON null under this key throws, and only a missing key gets the empty
                // default.
                0 -> accounts = listOfScopedAccountResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("accounts", "accountsForScoped", reader)
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A fresh default instance supplies the constructor's default, so {} yields an empty
        // accounts list.
        return ScopedAccountListResponse(
                accounts ?: ScopedAccountListResponse().accounts
        )
    }

    override fun toJson(writer: JsonWriter, value: ScopedAccountListResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountsForScoped")
        listOfScopedAccountResponseAdapter.toJson(writer, value.accounts)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ScopedAccountListResponse)"
}
