/*
 * Maps StatementMonthTotals to and from a JSON object keyed "month", "currency", "income" and
 * "expenses". Four delegate adapters are fetched from Moshi once in the constructor and reused on
 * every call. fromJson accepts the keys in any order and drops unknown ones. It requires all four
 * to be present and non-null before building the result. toJson writes them back in declaration
 * order.
 */
package com.belleto.mobile.data.overview.statement

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal
import org.threeten.bp.Month

class StatementMonthTotalsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StatementMonthTotals>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("month", "currency", "income", "expenses")

  /**
   * Month is decoded by whichever adapter the Moshi instance supplies for that type, so the
   * accepted month form depends on that registration.
   */
  private val monthAdapter: JsonAdapter<Month> = moshi.adapter(Month::class.java, emptySet(),
      "month")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "currency")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "income")

  private val monthExpensesAdapter: JsonAdapter<MonthExpenses> =
      moshi.adapter(MonthExpenses::class.java, emptySet(), "expenses")

  override fun fromJson(reader: JsonReader): StatementMonthTotals {
    var month: Month? = null
    var currency: String? = null
    var income: BigDecimal? = null
    var expenses: MonthExpenses? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key outside the four options, such as "year", returns -1. Both its name and its value
      // are skipped, so the loop stays aligned on the next key.
      when (reader.selectName(options)) {
        0 -> month = monthAdapter.fromJson(reader) ?: throw Util.unexpectedNull("month", "month",
            reader)
        1 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
            "currency", reader)
        2 -> income = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("income",
            "income", reader)
        3 -> expenses = monthExpensesAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("expenses", "expenses", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing properties are checked in argument order, so when both month and expenses are
    // absent, the error names month.
    return StatementMonthTotals(
        month = month ?: throw Util.missingProperty("month", "month", reader),
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
        income = income ?: throw Util.missingProperty("income", "income", reader),
        expenses = expenses ?: throw Util.missingProperty("expenses", "expenses", reader)
    )
  }

  /**
   * Output key order is fixed, whatever order fromJson read the keys in.
   */
  override fun toJson(writer: JsonWriter, value: StatementMonthTotals?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("month")
    monthAdapter.toJson(writer, value.month)
    writer.name("currency")
    stringAdapter.toJson(writer, value.currency)
    writer.name("income")
    bigDecimalAdapter.toJson(writer, value.income)
    writer.name("expenses")
    monthExpensesAdapter.toJson(writer, value.expenses)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("StatementMonthTotals").append(')') }
}
