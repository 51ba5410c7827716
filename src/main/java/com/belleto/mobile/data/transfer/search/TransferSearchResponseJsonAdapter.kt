/*
 * Reads and writes TransferSearchResponse, whose only field, items, is a list of
 * TransferSearchItem decoded through the List adapter that Moshi resolves for that element type.
 * fromJson tracks in mask0 whether items appeared. If it did, the ordinary constructor is used;
 * otherwise the reflected defaults constructor yields the empty-list default. An explicit null
 * items value throws instead of defaulting.
 */
package com.belleto.mobile.data.transfer.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TransferSearchResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TransferSearchResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "items")

    private val listOfTransferSearchItemAdapter: JsonAdapter<List<TransferSearchItem>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            TransferSearchItem::class.java), emptySet(), "items")

    @Volatile
    private var constructorRef: Constructor<TransferSearchResponse>? = null

    override fun fromJson(reader: JsonReader): TransferSearchResponse {
        reader.beginObject()
        var items: List<TransferSearchItem>? = null
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    items =
                            listOfTransferSearchItemAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("items", "items", reader)
                    // Bit 0 corresponds to items, the sole constructor parameter.
                    mask0 = mask0 and (1 shl 0).inv()
                }
            }
        }
        reader.endObject()
        // 0.inv() xor 1 is -2, the value left after bit 0 is cleared, so this branch means items
        // was present and non-null.
        return if (mask0 == (0.inv() xor (1 shl 0))) {
            TransferSearchResponse(
                items = items as List<TransferSearchItem>
            )
        } else {
            val localConstructor: Constructor<TransferSearchResponse> = this.constructorRef ?:
            TransferSearchResponse::class.java.getDeclaredConstructor(
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Here mask0 is still -1, so the synthetic constructor ignores the null items and uses
            // emptyList().
            localConstructor.newInstance(
                items,
                mask0,
                 null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TransferSearchResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // An empty list is written as items: [] rather than being omitted.
        writer.beginObject()
        writer.name("items")
        listOfTransferSearchItemAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("TransferSearchResponse").append(')') }
}
