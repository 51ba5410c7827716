/*
 * Converts system push JSON to IncomingSystemPushMessage and back with Moshi. fromJson matches
 * keys through options, reads the three non-null strings with stringAdapter and sessionId with
 * nullableStringAdapter, and clears one bit of mask0 for each key it sees. If all four keys
 * appeared, it calls the primary constructor. Otherwise it passes the mask to Kotlin's synthetic
 * defaults constructor, cached in constructorRef, so absent fields take their declared defaults.
 * toJson writes the four names in a fixed order.
 */
package com.belleto.mobile.data.push

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IncomingSystemPushMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IncomingSystemPushMessage>() {
    /**
     * The key order here fixes the indexes selectName returns: 0 challenge, 1 message, 2
     * controlCode, 3 sessionId, and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("challenge",
            "message", "controlCode", "sessionId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "challenge")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "sessionId")

    /**
     * The constructor is looked up by reflection once and then reused by later calls; two threads
     * racing only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<IncomingSystemPushMessage>? = null

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("IncomingSystemPushMessage").append(')')
    }

    override fun fromJson(reader: JsonReader): IncomingSystemPushMessage {
        var challenge: String? = null
        var message: String? = null
        var controlCode: String? = null
        var sessionId: String? = null
        // Starts with all bits set, and bit n stays set while the field at index n is unread,
        // meaning it should take its default. Example: only challenge and sessionId present gives
        // -1 with bits 1 and 8 cleared, that is 0xFFFFFFF6.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected even though the property has a default;
                    // only an absent key falls back to the default.
                    challenge = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("challenge", "challenge", reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    message = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("message", "message", reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    controlCode = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("controlCode", "controlCode", reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    sessionId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only bits 0 to 3 are ever cleared, so equality holds only when every key was read, and
        // the casts cannot fail because each non-null field was assigned.
        return if (mask0 == 0xfffffff0.toInt()) {
            IncomingSystemPushMessage(
                    challenge = challenge as String,
                    message = message as String,
                    controlCode = controlCode as String,
                    sessionId = sessionId
            )
        } else {
            // The signature is the four properties, then the int mask, then the marker type; the
            // constructor replaces the parameters whose mask bit is set with their defaults.
            val localConstructor: Constructor<IncomingSystemPushMessage> =
                    constructorRef ?:
                    IncomingSystemPushMessage::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            // The null for still-unread strings is ignored because their mask bits are set; the
            // trailing null fills the marker parameter.
            localConstructor.newInstance(
                    challenge,
                    message,
                    controlCode,
                    sessionId,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: IncomingSystemPushMessage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("challenge")
        stringAdapter.toJson(writer, value_.challenge)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("controlCode")
        stringAdapter.toJson(writer, value_.controlCode)
        writer.name("sessionId")
        // The name is always written, but with a null sessionId, whether anything is emitted
        // depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.sessionId)
        writer.endObject()
    }
}
