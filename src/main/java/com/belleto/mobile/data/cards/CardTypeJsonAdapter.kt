/*
 * Reads and writes CardType JSON, keeping the Kotlin default of contactless when that key is
 * absent. fromJson records in a bit mask whether contactless arrived; if it did, fromJson calls
 * the primary constructor directly, otherwise it calls CardType's default-argument constructor
 * through reflection, which is looked up once and cached. toJson always writes all five keys, so
 * its output reads back through the direct path.
 */
package com.belleto.mobile.data.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CardTypeJsonAdapter(moshi: Moshi) : JsonAdapter<CardType>() {

    /**
     * Volatile so that a constructor cached by one thread is seen by others; two threads racing
     * may both look it up, which only repeats work.
     */
    @Volatile
    private var constructorRef: Constructor<CardType>? = null

    private val options = JsonReader.Options.of(
        "id", "type", "artURL", "contactless", "foregroundColor"
    )

    /**
     * One String adapter serves id, type, artURL and foregroundColor; the field name given here is
     * used for error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "contactless"
    )

    override fun fromJson(reader: JsonReader): CardType {
        // Starts at false so the variable is always assigned; when the key is absent, the
        // reflective constructor ignores this value because bit 3 of the mask is still set.
        var contactless = false
        reader.beginObject()
        // Bit 3 is cleared once "contactless" has been read; otherwise its default value is used
        var mask0 = -1
        var id: String? = null
        var type:  String? = null
        var artURL: String? = null
        var foregroundColor: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> artURL = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("artURL", "artURL", reader)
                3 -> {
                    contactless = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("contactless", "contactless", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> foregroundColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("foregroundColor", "foregroundColor", reader)
            }
        }
        reader.endObject()
        // -1 with bit 3 cleared is -9, so this holds exactly when contactless appeared, e.g. JSON
        // with contactless true takes this branch while JSON without that key falls through.
        if (mask0 == -9) {
            return CardType(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                artURL = artURL ?: throw Util.missingProperty("artURL", "artURL", reader),
                contactless = contactless,
                foregroundColor = foregroundColor ?: throw Util.missingProperty("foregroundColor", "foregroundColor", reader)
            )
        }
        // The extra Int carries the mask, and the marker parameter tells this default-argument
        // constructor apart from the primary one.
        val localConstructor: Constructor<CardType> = constructorRef
            ?: CardType::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // Required strings are checked as the arguments are built, so a missing id still throws
        // here; the trailing null fills the marker slot.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            type ?: throw Util.missingProperty("type", "type", reader),
            artURL ?: throw Util.missingProperty("artURL", "artURL", reader),
            contactless,
            foregroundColor ?: throw Util.missingProperty("foregroundColor", "foregroundColor", reader),
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: CardType?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("type")
        stringAdapter.toJson(writer, value.type)

        writer.name("artURL")
        stringAdapter.toJson(writer, value.artURL)

        writer.name("contactless")
        booleanAdapter.toJson(writer, value.contactless)

        writer.name("foregroundColor")
        stringAdapter.toJson(writer, value.foregroundColor)

        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(30).append("GeneratedJsonAdapter(").append("CardType").append(')').toString()
    }
}
