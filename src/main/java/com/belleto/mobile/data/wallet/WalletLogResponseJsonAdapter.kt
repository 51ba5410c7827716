/*
 * Moshi JSON adapter for WalletLogResponse, whose only field is an optional error. fromJson reads
 * only the "error" key and skips all others. If the key is absent, the response carries a null
 * error. toJson always writes the error key, even when its value is null.
 */
package com.belleto.mobile.data.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.belleto.mobile.data.network.GeneralResponseError

internal class WalletLogResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WalletLogResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("error")

    private val nullableGeneralResponseErrorAdapter = moshi
        .adapter<GeneralResponseError?>(
            GeneralResponseError::class.java,
            emptySet(),
            "error",
        )

    override fun fromJson(reader: JsonReader): WalletLogResponse {
        var error: GeneralResponseError? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null or a missing key both leave error as null. A repeated key keeps the
                // last value read.
                0 -> error = nullableGeneralResponseErrorAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return WalletLogResponse(
            error = error,
        )
    }

    /**
     * A null response throws instead of writing JSON null. Callers must wrap this adapter with
     * nullSafe to write nullable values.
     */
    override fun toJson(writer: JsonWriter, value: WalletLogResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("error")
        nullableGeneralResponseErrorAdapter.toJson(writer, value.error)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WalletLogResponse)"
}
