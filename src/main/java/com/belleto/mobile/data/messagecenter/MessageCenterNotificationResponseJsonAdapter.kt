/*
 * Declares the nested notification payload and a Moshi adapter that reads and writes its single
 * integer field, unreadCount. Reading loops over the object's names, keeps unreadCount and skips
 * everything else. The object is built only after endObject, so {"unreadCount":3,"extra":true}
 * yields 3. The field is required here; CustomerNotificationResponse supplies the zero default
 * only when the whole notifications object is absent.
 */
package com.belleto.mobile.data.messagecenter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
internal data class MessageCenterNotificationResponse(
    @Json(name = "unreadCount")
    val unreadCount: Int
)

internal class MessageCenterNotificationResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<MessageCenterNotificationResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("unreadCount")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "unreadCount")

    override fun fromJson(reader: JsonReader): MessageCenterNotificationResponse {
        var unreadCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here, apart from the absent-field check below, so
                // the two cases give different messages.
                0 -> unreadCount = intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'unreadCount' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without unreadCount, such as {}, throws here, reporting the reader's path.
        return MessageCenterNotificationResponse(
            unreadCount = unreadCount ?: throw JsonDataException("Required value 'unreadCount' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: MessageCenterNotificationResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("unreadCount")
        intAdapter.toJson(writer, value.unreadCount)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MessageCenterNotificationResponse)"
}
