/*
 * Converts user push JSON to IncomingUserPushMessage and back with Moshi. fromJson collects title,
 * body and ownerCustomerId by their index in options and skips unknown keys. It then builds the
 * object directly, since no property has a default. A missing title or body fails through
 * missingProperty, while an explicit null for them fails through unexpectedNull.
 */
package com.belleto.mobile.data.push

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IncomingUserPushMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IncomingUserPushMessage>() {
    /**
     * Indexes returned by selectName: 0 title, 1 body, 2 ownerCustomerId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "body",
            "ownerCustomerId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "title")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "ownerCustomerId")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("IncomingUserPushMessage").append(')')
    }

    override fun fromJson(reader: JsonReader): IncomingUserPushMessage {
        var title: String? = null
        var body: String? = null
        var ownerCustomerId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("title", "title", reader)
                1 -> body = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("body", "body", reader)
                // An absent key and an explicit null both leave ownerCustomerId null.
                2 -> ownerCustomerId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped together with the name so that the reader stays
                    // positioned at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked only after endObject, so a missing key is reported once the
        // whole object has been consumed. If a key repeats, the last value wins.
        return IncomingUserPushMessage(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            body = body ?: throw Util.missingProperty("body", "body", reader),
            ownerCustomerId = ownerCustomerId
        )
    }

    override fun toJson(writer: JsonWriter, value_: IncomingUserPushMessage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("body")
        stringAdapter.toJson(writer, value_.body)
        writer.name("ownerCustomerId")
        nullableStringAdapter.toJson(writer, value_.ownerCustomerId)
        writer.endObject()
    }
}
