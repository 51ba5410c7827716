/*
 * Reads and writes SavingsGoalResponse as a JSON object with "description" and "amount" keys,
 * using one nullable adapter per field. Both fields are nullable, so a missing key or a JSON null
 * leaves that field null instead of throwing. Unknown keys are skipped along with their values.
 */
package com.belleto.mobile.data.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.math.BigDecimal

public class SavingsGoalResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SavingsGoalResponse>() {
    /**
     * The option order matches the when branches: index 0 is description and index 1 is amount.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("description", "amount")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "description")

    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
            moshi.adapter(BigDecimal::class.java, emptySet(), "amount")

    override fun fromJson(reader: JsonReader): SavingsGoalResponse {
        var description: String? = null
        var amount: BigDecimal? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> description = nullableStringAdapter.fromJson(reader)
                1 -> amount = nullableBigDecimalAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SavingsGoalResponse(
        description = description,
        amount = amount
        )
    }

    override fun toJson(writer: JsonWriter, response: SavingsGoalResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Both names are written on every call, and a null value is handled according to the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("description")
        nullableStringAdapter.toJson(writer, response.description)
        writer.name("amount")
        nullableBigDecimalAdapter.toJson(writer, response.amount)
        writer.endObject()
    }

    override fun toString(): String = buildString(31 + 10) {
        append("GeneratedJsonAdapter").append('(').append("SavingsGoalResponse")
                .append(')')
    }
}
