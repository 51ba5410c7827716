/*
 * Reads and writes MonthExpenses as a JSON object whose only recognised key is "amount", converted
 * through the BigDecimal adapter held by the Moshi instance. Other keys are skipped when reading,
 * and a null or absent amount aborts parsing.
 */
package com.belleto.mobile.data.overview.statement

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

internal class MonthExpensesJsonAdapter(moshi: Moshi) : JsonAdapter<MonthExpenses>() {
    private val options: JsonReader.Options = JsonReader.Options.of("amount")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter<BigDecimal>(BigDecimal::class.java, emptySet(), "amount")

    public override fun fromJson(reader: JsonReader): MonthExpenses {
        var amount: BigDecimal? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A later duplicate "amount" key replaces the earlier value.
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
        // The missing-property check runs after endObject, so the whole object has been consumed
        // before it throws.
        return MonthExpenses(amount = amount ?: throw Util.missingProperty("amount", "amount", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: MonthExpenses?) {
        // Writing null is refused. nullSafe() must wrap this adapter for nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        bigDecimalAdapter.toJson(writer, value_.amount)
        writer.endObject()
    }

    /**
     * 35 is 21 prefix characters, plus 13 for the class name, plus 1 parenthesis.
     */
    public override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("MonthExpenses").append(')')
    }
}
