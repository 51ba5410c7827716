/*
 * Reads and writes ExpenseCategory with three required keys, "id", "currency" and "amount", each
 * delegated to Moshi's adapter for its type. Values are gathered in nullable locals while the
 * object is scanned in any key order. The data class is built only after endObject.
 */
package com.belleto.mobile.data.overview.statement

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

internal class ExpenseCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<ExpenseCategory>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "currency", "amount")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "currency")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter<BigDecimal>(BigDecimal::class.java, emptySet(), "amount")

    public override fun fromJson(reader: JsonReader): ExpenseCategory {
        var id: Long? = null
        var currency: String? = null
        var amount: BigDecimal? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow the order given to Options.of: 0 is id, 1 is currency, 2 is amount,
            // and -1 is anything else.
            when (reader.selectName(options)) {
                0 -> {
                    // The Long adapter returns a boxed value. A JSON null throws here instead of
                    // becoming a missing field.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "currency", reader)
                }
                2 -> {
                    // The amount is parsed by the BigDecimal adapter registered on the Moshi
                    // instance passed to this class.
                    amount = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in parameter order, so when several keys are absent the error names id first,
        // then currency, then amount.
        return ExpenseCategory(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
                amount = amount ?: throw Util.missingProperty("amount", "amount", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ExpenseCategory?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output always has the keys in the fixed order id, currency, amount, whatever order they
        // were read in.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("amount")
        bigDecimalAdapter.toJson(writer, value_.amount)
        writer.endObject()
    }

    public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ExpenseCategory").append(')')
    }
}
