/*
 * Converts SingleAccountResponse to and from a JSON object keyed by "fetchAccount". The account is
 * nullable, so a missing key or a JSON null yields a response with a null account rather than an
 * exception. Other keys are skipped together with their values.
 */
package com.belleto.mobile.data.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SingleAccountResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SingleAccountResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("fetchAccount")
    /**
     * The AccountResponse adapter is looked up once when this adapter is built, not on every
     * parse.
     */
    private val nullableAccountResponseAdapter: JsonAdapter<AccountResponse?> =
        moshi.adapter(AccountResponse::class.java, emptySet(), "account")

    override fun fromJson(reader: JsonReader): SingleAccountResponse {
        var account: AccountResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> account = nullableAccountResponseAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SingleAccountResponse(
            account
        )
    }

    override fun toJson(writer: JsonWriter, response: SingleAccountResponse?) {
        // A null response throws; wrap the adapter in nullSafe() to write one.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fetchAccount")
        nullableAccountResponseAdapter.toJson(writer, response.account)
        writer.endObject()
    }

    override fun toString(): String = buildString(33 + 10) {
        append("GeneratedJsonAdapter").append('(').append("SingleAccountResponse")
            .append(')')
    }
}
