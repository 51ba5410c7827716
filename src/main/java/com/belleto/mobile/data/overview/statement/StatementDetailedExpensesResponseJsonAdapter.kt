/*
 * Converts StatementDetailedExpensesResponse to and from a JSON object with the keys "currency",
 * "income" and "expenses". The constructor gets one delegate adapter per field type from Moshi, so
 * a missing BigDecimal or StatementExpenses adapter fails when this adapter is built, not while
 * parsing. fromJson gathers each field into a nullable local and builds the object only after the
 * closing brace. toJson writes the same three keys in a fixed order.
 */
package com.belleto.mobile.data.overview.statement

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class StatementDetailedExpensesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StatementDetailedExpensesResponse>() {
  /**
   * Option indices must match the when branches in fromJson: 0 is currency, 1 is income and 2 is
   * expenses.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currency", "income", "expenses")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "currency")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "income")

  private val statementExpensesAdapter: JsonAdapter<StatementExpenses> =
      moshi.adapter(StatementExpenses::class.java, emptySet(), "expenses")

  override fun fromJson(reader: JsonReader): StatementDetailedExpensesResponse {
    var currency: String? = null
    var income: BigDecimal? = null
    var expenses: StatementExpenses? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins. An explicit JSON
      // null for any known key throws at once.
      when (reader.selectName(options)) {
        0 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
            "currency", reader)
        1 -> income = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("income",
            "income", reader)
        2 -> expenses = statementExpensesAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("expenses", "expenses", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object leaves its local null, and the error is thrown here after the
    // whole object has been consumed.
    return StatementDetailedExpensesResponse(
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
        income = income ?: throw Util.missingProperty("income", "income", reader),
        expenses = expenses ?: throw Util.missingProperty("expenses", "expenses", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: StatementDetailedExpensesResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currency")
    stringAdapter.toJson(writer, value.currency)
    writer.name("income")
    bigDecimalAdapter.toJson(writer, value.income)
    writer.name("expenses")
    statementExpensesAdapter.toJson(writer, value.expenses)
    writer.endObject()
  }

  /**
   * Capacity 55 is the exact length: 21 for "GeneratedJsonAdapter(", 33 for the class name and 1
   * for ")".
   */
  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("StatementDetailedExpensesResponse").append(')') }
}
