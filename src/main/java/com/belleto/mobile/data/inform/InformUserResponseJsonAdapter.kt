/*
 * Parses and writes InformUserResponse, which has a required "key" string, an optional
 * "dismissable" boolean that defaults to true, and a required "labels" object. The labels object
 * maps language-code strings to InformUserLabels. fromJson collects the fields in any order, skips
 * unknown names, and builds the response only after the object ends.
 */
package com.belleto.mobile.data.inform

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class InformUserResponseJsonAdapter(moshi: Moshi) : JsonAdapter<InformUserResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("key", "dismissable", "labels")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "dismissable")

  /**
   * The parameterized Map<String, InformUserLabels> type makes Moshi use a map adapter. That
   * adapter keys entries by JSON name and decodes each value with the adapter Moshi resolves for
   * InformUserLabels.
   */
  private val mapOfStringInformUserLabelsAdapter: JsonAdapter<Map<String, InformUserLabels>> =
      moshi.adapter(
          Types.newParameterizedType(
              Map::class.java, String::class.java, InformUserLabels::class.java
          ),
          emptySet(),
          "labels"
      )

  override fun fromJson(reader: JsonReader): InformUserResponse {
    var key: String? = null
    // Starts as true so that a payload without "dismissable" gets the same value as the
    // constructor default. An explicit JSON null still throws below.
    var dismissable = true
    var labels: Map<String, InformUserLabels>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        1 -> dismissable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "dismissable",
            "dismissable", reader)
        // For {"EN":{"title":"T","msg":"M"}} this gives a one-entry map under key "EN". A JSON
        // null for labels throws unexpectedNull.
        2 -> labels = mapOfStringInformUserLabelsAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("labels", "labels", reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Given {"key":"k","labels":{...}}, the response gets dismissable true. If "key" or "labels"
    // is left out, missingProperty is thrown here for that field.
    return InformUserResponse(
        key ?: throw Util.missingProperty("key", "key", reader),
        dismissable,
        labels ?: throw Util.missingProperty("labels", "labels", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: InformUserResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value.key)
    // dismissable is always written, so on a round trip an explicit false stays false and does not
    // rely on the default.
    writer.name("dismissable")
    booleanAdapter.toJson(writer, value.dismissable)
    writer.name("labels")
    mapOfStringInformUserLabelsAdapter.toJson(writer, value.labels)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("InformUserResponse").append(')')
  }
}
