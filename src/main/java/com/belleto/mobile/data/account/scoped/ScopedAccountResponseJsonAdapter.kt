/*
 * Converts ScopedAccountResponse to and from a JSON object keyed "id" and "balances". It reads the
 * id through Moshi's String adapter and the balances through a list adapter for
 * ScopedBalanceResponse. fromJson collects each field into a nullable local while scanning keys in
 * any order. It builds the object only after the closing brace, so both keys must be present and
 * non-null.
 */
package com.belleto.mobile.data.account.scoped

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ScopedAccountResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ScopedAccountResponse>() {
    /**
     * The order here fixes the indexes selectName returns: 0 for id and 1 for balances.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "balances")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val listOfScopedBalanceResponseAdapter:
            JsonAdapter<List<ScopedBalanceResponse>> = moshi.adapter(
                    Types.newParameterizedType(List::class.java, ScopedBalanceResponse::class.java),
                    emptySet(),
                    "balances"
            )

    override fun fromJson(reader: JsonReader): ScopedAccountResponse {
        reader.beginObject()
        var id: String? = null
        var balances: List<ScopedBalanceResponse>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present key holding JSON null fails at once, and a repeated key overwrites the
                // earlier value.
                0 -> id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> balances = listOfScopedBalanceResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("balances", "balances", reader)
                -1 -> { // Unknown name, skip it.
                    // Unknown keys and their values, nested or not, are consumed so the loop stays
                    // aligned with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are reported here, so {"id":"a"} throws a missing-property error for
        // balances.
        return ScopedAccountResponse(
                id ?: throw Util.missingProperty("id", "id", reader),
                balances ?: throw Util.missingProperty("balances", "balances", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ScopedAccountResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("balances")
        listOfScopedBalanceResponseAdapter.toJson(writer, value.balances)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ScopedAccountResponse)"
}
