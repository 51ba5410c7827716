/*
 * Reads and writes TransferSearchRequestData, where customerId and keyword are required strings
 * and hint has a Kotlin default. fromJson records in the bit mask mask0 which defaulted parameters
 * were actually present. If hint was read, it calls the normal constructor; if hint was absent, it
 * calls the synthetic defaults constructor so Kotlin fills in GENERAL. The reflected constructor
 * is looked up once and then cached.
 */
package com.belleto.mobile.data.transfer.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TransferSearchRequestDataJsonAdapter(moshi: Moshi) :
        JsonAdapter<TransferSearchRequestData>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "customerId", "keyword", "hint")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "customerId")

    private val searchHintAdapter: JsonAdapter<SearchHint> = moshi.adapter(SearchHint::class.java, emptySet(), "hint")

    @Volatile
    private var constructorRef: Constructor<TransferSearchRequestData>? = null

    override fun fromJson(reader: JsonReader): TransferSearchRequestData {
        reader.beginObject()
        var customerId: String? = null
        var keyword: String? = null
        var hint: SearchHint? = null
        // mask0 starts with every bit set, meaning every defaulted parameter still needs its
        // default; bit 2 matches hint, the third constructor parameter.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> customerId =
                        stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("customerId", "customerId", reader)
                1 -> keyword =
                        stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("keyword", "keyword", reader)
                2 -> {
                    hint =
                            searchHintAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("hint", "hint", reader)
                    // Clearing bit 2 marks hint as supplied: -1 and ~4 gives -5.
                    mask0 = mask0 and (1 shl 2).inv()
                }
            }
        }
        reader.endObject()
        // A value of -5 means hint was read, so hint is non-null here and the plain constructor
        // applies. Bits 0 and 1 stay set, but customerId and keyword have no defaults, so those
        // bits are never consulted.
        return if (mask0 == (1 shl 2).inv()) {
            TransferSearchRequestData(customerId ?: throw Util.missingProperty("customerId",
                    "customerId", reader), keyword ?: throw Util.missingProperty("keyword",
                    "keyword", reader), hint as SearchHint)
        } else {
            // With the volatile cache, racing threads may each look the constructor up, but they
            // store equal results.
            val localConstructor: Constructor<TransferSearchRequestData> = this.constructorRef ?:
                    TransferSearchRequestData::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, SearchHint::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // hint is null here, and the set bit 2 makes the synthetic constructor substitute
            // GENERAL; the trailing null fills the default-constructor marker parameter.
            localConstructor.newInstance(
                customerId ?: throw Util.missingProperty("customerId", "customerId",
                    reader),
                keyword ?: throw Util.missingProperty("keyword", "keyword", reader),
                hint,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TransferSearchRequestData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("customerId")
        stringAdapter.toJson(writer, value_.customerId)
        writer.name("keyword")
        stringAdapter.toJson(writer, value_.keyword)
        writer.name("hint")
        searchHintAdapter.toJson(writer, value_.hint)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("TransferSearchRequestData").append(')') }
}
