/*
 * Reads and writes StatementExpenses as a JSON object with "amount" and "categories". fromJson
 * fills two nullable locals while scanning keys in any order and skips keys it does not know. It
 * constructs the object only once both values are set. toJson emits amount and then categories,
 * handing each value to an adapter that Moshi resolves once in the constructor.
 */
package com.belleto.mobile.data.overview.statement

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class StatementExpensesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StatementExpenses>() {
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "categories")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "amount")

  /**
   * The parameterized List type asks Moshi for a collection adapter that delegates each element to
   * the ExpenseCategory adapter.
   */
  private val listOfExpenseCategoryAdapter: JsonAdapter<List<ExpenseCategory>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ExpenseCategory::class.java),
      emptySet(), "categories")

  override fun fromJson(reader: JsonReader): StatementExpenses {
    var amount: BigDecimal? = null
    var categories: List<ExpenseCategory>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is amount and 1 is categories, matching the order given to Options.of. A result of
      // -1 means the key is not among them.
      when (reader.selectName(options)) {
        0 -> amount = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
            "amount", reader)
        1 -> categories = listOfExpenseCategoryAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("categories", "categories", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StatementExpenses(
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        categories = categories ?: throw Util.missingProperty("categories", "categories", reader)
    )
  }

  /**
   * A null value is rejected here. Callers that need to write null must use the nullSafe() wrapper
   * named in the message.
   */
  override fun toJson(writer: JsonWriter, value: StatementExpenses?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    bigDecimalAdapter.toJson(writer, value.amount)
    writer.name("categories")
    listOfExpenseCategoryAdapter.toJson(writer, value.categories)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("StatementExpenses").append(')') }
}
