/*
 * Reads and writes MPosOutletResponse as a JSON object with the keys "id", "name" and "terminals".
 * id and name share one string adapter, and terminals uses a list adapter built from
 * MPosTerminalResponse. fromJson accepts the keys in any order, skips unknown ones, and throws
 * when a value is null or a key is absent. toJson writes the three keys in a fixed order.
 */
package com.belleto.mobile.data.services.agreements.mpos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class MPosOutletResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MPosOutletResponse>() {

    /**
     * The position of each name must stay in step with the when branches: 0 is id, 1 is name and 2
     * is terminals.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "terminals")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Built from a parameterized List type so that each element is decoded as an
     * MPosTerminalResponse.
     */
    private val listOfMPosTerminalResponseAdapter: JsonAdapter<List<MPosTerminalResponse>> =
            moshi.adapter(
                    Types.newParameterizedType(List::class.java, MPosTerminalResponse::class.java), emptySet(),
                    "terminals"
            )

    override fun fromJson(reader: JsonReader): MPosOutletResponse {
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        var terminals: List<MPosTerminalResponse>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for id throws at once instead of leaving the field unset.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> terminals = listOfMPosTerminalResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "terminals", "terminals", reader)
                -1 -> {
                    // -1 covers any name outside options; skipping both the name and the value
                    // keeps the reader in the right place.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each field left null throws here. For example, an outlet without "terminals" fails even
        // when id and name are present.
        return MPosOutletResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                terminals = terminals ?: throw Util.missingProperty("terminals", "terminals", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MPosOutletResponse?) {
        // Null is refused; callers needing nullable output must wrap this adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("terminals")
        listOfMPosTerminalResponseAdapter.toJson(writer, value.terminals)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MPosOutletResponse)"
    }
}
