/*
 * Reads a JSON object by skipping every name and value and returns the instance given at
 * construction, so every such object decodes to that same instance.
 */
package com.belleto.mobile.data.util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class ObjectJsonAdapter<T : Any>(
    private val obj: T
) : JsonAdapter<T>() {

    // The object's content is skipped; the fixed instance is always returned.
    override fun fromJson(reader: JsonReader): T? {
        reader.beginObject()
        while (reader.hasNext()) {
            reader.skipName()
            reader.skipValue()
        }
        reader.endObject()
        return obj
    }

    /**
     * Writing always throws.
     */
    override fun toJson(writer: JsonWriter, value: T?): Nothing {
        throw NotImplementedError("To JSON conversion not possible")
    }

}
