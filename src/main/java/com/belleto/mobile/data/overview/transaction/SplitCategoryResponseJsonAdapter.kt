/*
 * Reads and writes SplitCategoryResponse as a JSON object with id, categoryId, amount and currency
 * keys. Two delegate adapters from Moshi, one for Long and one for String, are each shared by the
 * two fields of that type. Parsing collects each field into a nullable local while walking the
 * object, and builds the response only after the object is closed, so every field must appear and
 * none may be null. Unknown keys are skipped, and writing emits all four keys in a fixed order.
 */
package com.belleto.mobile.data.overview.transaction

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/* ktlint-disable no-blank-line-before-rbrace */
/* ktlint-disable max-line-length */
internal class SplitCategoryResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SplitCategoryResponse>() {
    /**
     * The when branches in fromJson match on this index order: 0 id, 1 categoryId, 2 amount, 3
     * currency.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "categoryId", "amount", "currency")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "amount")

    override fun fromJson(reader: JsonReader): SplitCategoryResponse {
        var id: Long? = null
        var categoryId: Long? = null
        var amount: String? = null
        var currency: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any of the four keys fails at once with
                // unexpectedNull, which names the field and carries the reader's position.
                0 ->
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )

                1 -> categoryId =
                    longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "categoryId",
                        "categoryId",
                        reader
                    )

                2 ->
                    amount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "amount",
                        "amount",
                        reader
                    )

                3 ->
                    currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "currency",
                        "currency",
                        reader
                    )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and fails here with missingProperty. The
        // arguments are checked in order, so an object with only id and amount fails on
        // categoryId, the first missing field.
        return SplitCategoryResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            categoryId = categoryId ?: throw Util.missingProperty(
                "categoryId",
                "categoryId",
                reader
            ),
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SplitCategoryResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("categoryId")
        longAdapter.toJson(writer, value.categoryId)
        writer.name("amount")
        stringAdapter.toJson(writer, value.amount)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("ZenriViaResponse")
            append(')')
        }
    }
}
