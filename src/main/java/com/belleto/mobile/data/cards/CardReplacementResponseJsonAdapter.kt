/*
 * Reads and writes CardReplacementResponse, whose single url key may be null or absent. fromJson
 * keeps a bit mask of which constructor parameters came from JSON, then calls the plain
 * constructor when all were read, or Kotlin's default-argument constructor found by reflection and
 * cached in constructorRef. toJson writes url with the nullable adapter.
 */
package com.belleto.mobile.data.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

public class CardReplacementResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CardReplacementResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "url")

    /**
     * Volatile so a constructor cached by one thread is visible to others; threads racing on first
     * use each look it up and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CardReplacementResponse>? = null

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("CardReplacementResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): CardReplacementResponse {
        var url: String? = null
        // A cleared bit marks a parameter read from JSON; set bits take the constructor default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    // Clears bit 0, turning -1 into -2; a JSON null still counts as read.
                    mask = mask and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equals -2 only when url was present, so no default is needed and no reflection is used.
        if (mask == 1.inv()) {
            return CardReplacementResponse(url = url)
        }
        // Signature is (String, int mask, DefaultConstructorMarker); set bits in mask make that
        // parameter take its declared default.
        val localConstructor = this.constructorRef
                ?: CardReplacementResponse::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        // E.g. with url absent, mask stays -1, so url gets its default null; the marker argument
        // is passed as null.
        return localConstructor.newInstance(url, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: CardReplacementResponse?) {
        Objects.requireNonNull<CardReplacementResponse?>(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_!!.url)
        writer.endObject()
    }
}
