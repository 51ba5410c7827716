/*
 * Reads and writes CustomerNotificationResponse JSON with Moshi. The one known field,
 * notifications, goes to the adapter Moshi supplies for MessageCenterNotificationResponse. The
 * options table maps that name to index 0, so fromJson can match it without building strings, and
 * every other name is skipped. A missing notifications field leaves the property null, which the
 * data class turns into an unread count of 0.
 */
package com.belleto.mobile.data.messagecenter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CustomerNotificationResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CustomerNotificationResponse>() {
    /**
     * Index positions here must stay in step with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("notifications")

    private val nullableMessageCenterNotificationResponseAdapter: JsonAdapter<MessageCenterNotificationResponse?> =
        moshi.adapter(MessageCenterNotificationResponse::class.java, emptySet(), "notifications")

    override fun fromJson(reader: JsonReader): CustomerNotificationResponse {
        var notifications: MessageCenterNotificationResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> notifications = nullableMessageCenterNotificationResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CustomerNotificationResponse(notifications = notifications)
    }

    /**
     * Always writes the notifications name, even when its value is null, and hands that null to
     * the nested adapter.
     */
    override fun toJson(writer: JsonWriter, value: CustomerNotificationResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("notifications")
        nullableMessageCenterNotificationResponseAdapter.toJson(writer, value.notifications)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CustomerNotificationResponse)"
}
