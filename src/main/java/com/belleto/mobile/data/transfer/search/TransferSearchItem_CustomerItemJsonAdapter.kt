/*
 * Reads and writes TransferSearchItem.CustomerItem as a JSON object with the string fields name
 * and iban, using one String adapter obtained from Moshi. fromJson matches each key against the
 * options table and keeps the last value seen for each. It builds the item only after endObject,
 * so key order does not matter and a repeated key simply overwrites the earlier one. toJson writes
 * both fields in a fixed order.
 */
package com.belleto.mobile.data.transfer.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TransferSearchItem_CustomerItemJsonAdapter(moshi: Moshi) : JsonAdapter<TransferSearchItem.CustomerItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name", "iban")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): TransferSearchItem.CustomerItem {
        reader.beginObject()
        var name: String? = null
        var iban: String? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, so 0 is name and 1 is iban;
            // reordering options requires reordering these branches.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails at once with unexpectedNull, whereas an absent key
                // is reported later by missingProperty.
                0 -> name =
                        stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> iban =
                        stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("iban", "iban", reader)
            }
        }
        reader.endObject()
        return TransferSearchItem.CustomerItem(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            iban = iban ?: throw Util.missingProperty("iban", "iban", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TransferSearchItem.CustomerItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("iban")
        stringAdapter.toJson(writer, value_.iban)
        writer.endObject()
    }

    override fun toString(): String = buildString(53) {
            append("GeneratedJsonAdapter(").append("TransferSearchItem.CustomerItem").append(')')
        }
}
