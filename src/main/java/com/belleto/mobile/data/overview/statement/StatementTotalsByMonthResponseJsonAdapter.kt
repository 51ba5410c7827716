/*
 * Reads and writes StatementTotalsByMonthResponse as an object with a single "byMonth" key holding
 * an array of month totals. A list adapter hands each array element to the StatementMonthTotals
 * adapter. An exception from any one element therefore fails the whole response.
 */
package com.belleto.mobile.data.overview.statement

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StatementTotalsByMonthResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StatementTotalsByMonthResponse>() {
  /**
   * Only "byMonth" is recognised. The Kotlin property is totals, which is why the error calls pass
   * both names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("byMonth")

  private val listOfStatementMonthTotalsAdapter: JsonAdapter<List<StatementMonthTotals>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, StatementMonthTotals::class.java),
      emptySet(), "totals")

  override fun fromJson(reader: JsonReader): StatementTotalsByMonthResponse {
    var totals: List<StatementMonthTotals>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> totals = listOfStatementMonthTotalsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("totals", "byMonth", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent "byMonth" throws here, while an empty array is accepted and yields an empty list.
    return StatementTotalsByMonthResponse(
        totals = totals ?: throw Util.missingProperty("totals", "byMonth", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: StatementTotalsByMonthResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The written object has the shape fromJson expects, so this adapter can read its own output
    // back.
    writer.beginObject()
    writer.name("byMonth")
    listOfStatementMonthTotalsAdapter.toJson(writer, value.totals)
    writer.endObject()
  }

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("StatementTotalsByMonthResponse").append(')') }
}
