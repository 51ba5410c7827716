/*
 * Reads and writes OverviewSearchFilterData as a JSON object with one required string key,
 * "keyword". The string itself is delegated to Moshi's String adapter.
 */
package com.belleto.mobile.data.overview.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class OverviewSearchFilterDataJsonAdapter(moshi: Moshi) : JsonAdapter<OverviewSearchFilterData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("keyword")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "keyword")

    public override fun fromJson(reader: JsonReader): OverviewSearchFilterData {
        var keyword: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws here, and an absent key throws at the end, so no filter
                    // object ever holds a null keyword.
                    keyword = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keyword", "keyword", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are consumed name first, then value, so the reader stays
                    // positioned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OverviewSearchFilterData(keyword = keyword ?: throw Util.missingProperty("keyword", "keyword", reader))
    }

    public override fun toJson(writer: JsonWriter, value_: OverviewSearchFilterData?) {
        // Null input is refused here. Callers that need null written must use the nullSafe wrapper
        // named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("keyword")
        stringAdapter.toJson(writer, value_.keyword)
        writer.endObject()
    }

    /**
     * 46 is 21 prefix characters, plus 24 for the class name, plus 1 closing parenthesis.
     */
    public override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("OverviewSearchFilterData").append(')')
    }
}
