/*
 * Moshi JSON adapter for UserPushMessage. fromJson matches keys through a prebuilt options table,
 * fills one local per field, skips unknown keys, and throws when a required field is null or
 * missing. toJson writes all four fields in a fixed order.
 */
package com.belleto.mobile.business.push

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class UserPushMessageJsonAdapter(moshi: Moshi) : JsonAdapter<UserPushMessage>() {
  /**
   * The order here sets the indexes that selectName returns: type 0, title 1, body 2,
   * ownerCustomerId 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "body",
      "ownerCustomerId")

  /**
   * This adapter is shared by type, title and body, all of which must be non-null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "ownerCustomerId")

  override fun fromJson(reader: JsonReader): UserPushMessage {
    var type: String? = null
    var title: String? = null
    var body: String? = null
    var ownerCustomerId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field throws at once rather than waiting for the
        // missing-property check.
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        2 -> body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body",
            reader)
        // Both a JSON null and an absent key leave ownerCustomerId null.
        3 -> ownerCustomerId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any required local still null here means its key never appeared. For example,
    // {"type":"a","title":"b"} throws missingProperty for body.
    return UserPushMessage(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        body = body ?: throw Util.missingProperty("body", "body", reader),
        ownerCustomerId = ownerCustomerId
    )
  }

  override fun toJson(writer: JsonWriter, value: UserPushMessage?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("body")
    stringAdapter.toJson(writer, value.body)
    writer.name("ownerCustomerId")
    // Whether a null value appears in the output depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.ownerCustomerId)
    writer.endObject()
  }

  /**
   * The 37 passed to buildString is only an initial capacity hint.
   */
  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("UserPushMessage").append(')') }
}
