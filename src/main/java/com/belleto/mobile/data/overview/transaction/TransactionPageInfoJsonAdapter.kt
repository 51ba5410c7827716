/*
 * Converts between TransactionPageInfo and a JSON object with "startCursor", "endCursor" and
 * "hasNextPage" keys. Each key that is read clears one bit in a mask. When all three were present,
 * the primary constructor is called; otherwise a constructor found by reflection receives the
 * mask, so each absent property takes its declared default. Cursors may be null in JSON, but a
 * null hasNextPage is rejected.
 */
package com.belleto.mobile.data.overview.transaction

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TransactionPageInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TransactionPageInfo>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("startCursor", "endCursor", "hasNextPage")

    /**
     * One adapter serves both cursors, since both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "startCursor")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "hasNextPage")

    /**
     * Set on the first read that lacks a key; concurrent first reads may each look it up and store
     * an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<TransactionPageInfo>? = null

    override fun fromJson(reader: JsonReader): TransactionPageInfo {
        var startCursor: String? = null
        var endCursor: String? = null
        var hasNextPage: Boolean? = false
        reader.beginObject()
        // A cleared bit marks a defaulted property that was present in the JSON
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> { startCursor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> { endCursor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    // An explicit null is an error here; only an absent key falls back to false.
                    hasNextPage = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("hasNextPage", "hasNextPage", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0, 1 and 2 from -1 gives -8, meaning all three keys were read and no
        // default is needed.
        if (mask0 == -8) {
            @Suppress("UNCHECKED_CAST")
            return TransactionPageInfo(
                startCursor = startCursor,
                endCursor = endCursor,
                hasNextPage = hasNextPage as Boolean
            )
        }
        // Example: JSON with only "endCursor" leaves mask0 at -3 (only bit 1 cleared), so
        // startCursor and hasNextPage get their defaults of null and false.
        val localConstructor: Constructor<TransactionPageInfo> =
            this.constructorRef ?:
                TransactionPageInfo::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
        @Suppress("UNCHECKED_CAST")
        return localConstructor.newInstance(
            startCursor,
            endCursor,
            hasNextPage,
            mask0,
            null
        )
    }

    /**
     * Always names all three keys in declaration order, and null cursors go to the nullable string
     * adapter.
     */
    override fun toJson(writer: JsonWriter, value: TransactionPageInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("startCursor")
        nullableStringAdapter.toJson(writer, value.startCursor)
        writer.name("endCursor")
        nullableStringAdapter.toJson(writer, value.endCursor)
        writer.name("hasNextPage")
        booleanAdapter.toJson(writer, value.hasNextPage)
        writer.endObject()
    }

    /**
     * Capacity 41 matches the length of "GeneratedJsonAdapter(TransactionPageInfo)", that is 21 +
     * 19 + 1 characters.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("TransactionPageInfo").append(')') }
}
