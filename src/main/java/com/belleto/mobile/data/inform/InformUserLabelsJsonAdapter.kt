/*
 * Reads and writes InformUserLabels as a JSON object with required "title" and "msg" strings and
 * optional "linkTitle" and "link". Names may come in any order. Each value goes into a local
 * nullable, and the constructor is called only after the object closes and both required strings
 * have been checked.
 */
package com.belleto.mobile.data.inform

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InformUserLabelsJsonAdapter(moshi: Moshi) : JsonAdapter<InformUserLabels>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "msg", "linkTitle",
      "link")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "linkTitle")

  override fun fromJson(reader: JsonReader): InformUserLabels {
    var title: String? = null
    var msg: String? = null
    var linkTitle: String? = null
    var link: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        1 -> msg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msg", "msg", reader)
        // A JSON null and an absent key both leave these fields null, which matches the
        // constructor defaults.
        2 -> linkTitle = nullableStringAdapter.fromJson(reader)
        3 -> link = nullableStringAdapter.fromJson(reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"title":"Hi"} the loop ends with msg still null, so missingProperty is thrown here for
    // "msg". For {"title":"Hi","msg":null} the parse fails earlier with unexpectedNull.
    return InformUserLabels(
        title ?: throw Util.missingProperty("title", "title", reader),
        msg ?: throw Util.missingProperty("msg", "msg", reader),
        linkTitle,
        link
    )
  }

  override fun toJson(writer: JsonWriter, value: InformUserLabels?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("msg")
    stringAdapter.toJson(writer, value.msg)
    // Nullable fields are handed to the writer even when they are null. Whether the name then
    // appears depends on the writer's serializeNulls setting.
    writer.name("linkTitle")
    nullableStringAdapter.toJson(writer, value.linkTitle)
    writer.name("link")
    nullableStringAdapter.toJson(writer, value.link)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("InformUserLabels").append(')')
  }
}
