/*
 * Reads and writes an AccountBalancesResponse as a JSON object with mainCurrency and balances. The
 * currency goes through a String adapter and the list through an adapter for a List of
 * BalanceResponse. Reading takes the fields in any order, skips unknown names, and fails on a null
 * or missing field. Writing always emits both names in that fixed order.
 */
package com.belleto.mobile.data.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi's adapter for AccountBalancesResponse, in the form its code generator writes: both fields are required.
 */
class AccountBalancesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AccountBalancesResponse>() {
    /**
     * Indices 0 and 1 here are the branches of fromJson's when, so reordering these names means
     * reordering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mainCurrency", "balances")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "mainCurrency")

    private val listOfBalanceResponseAdapter: JsonAdapter<List<BalanceResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BalanceResponse::class.java), emptySet(), "balances")

    override fun toString(): String = "GeneratedJsonAdapter(AccountBalancesResponse)"

    override fun fromJson(reader: JsonReader): AccountBalancesResponse {
        var mainCurrency: String? = null
        var balances: List<BalanceResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for any unlisted name, which is skipped along with its value. A
            // repeated key overwrites the earlier one, so two mainCurrency entries, EUR then USD,
            // yield USD.
            when (reader.selectName(options)) {
                // A present but null value fails at once, with an unexpected-null error.
                0 -> mainCurrency = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("mainCurrency", "mainCurrency", reader)
                1 -> balances = listOfBalanceResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("balances", "balances", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field that was never seen is still null and throws a missing-property error, after the
        // whole object has been consumed.
        return AccountBalancesResponse(
            mainCurrency ?: throw Util.missingProperty("mainCurrency", "mainCurrency", reader),
            balances ?: throw Util.missingProperty("balances", "balances", reader))
    }

    override fun toJson(writer: JsonWriter, value_: AccountBalancesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mainCurrency")
        stringAdapter.toJson(writer, value_.mainCurrency)
        writer.name("balances")
        listOfBalanceResponseAdapter.toJson(writer, value_.balances)
        writer.endObject()
    }
}
