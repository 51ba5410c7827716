/*
 * Parses and writes OverviewSearchResponse, whose single list property has a Kotlin default. A bit
 * mask records whether "fetchAccounts" was read. If it was, the public constructor is called
 * directly. Otherwise the Kotlin default-argument constructor is found by reflection, cached, and
 * told to use the default.
 */
package com.belleto.mobile.data.overview.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class OverviewSearchResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OverviewSearchResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("fetchAccounts")

    private val listOfOverviewSearchAccountAdapter: JsonAdapter<List<OverviewSearchAccount>> = moshi.adapter<List<OverviewSearchAccount>>(Types.newParameterizedType(List::class.java, OverviewSearchAccount::class.java), emptySet(), "accountsList")

    @Volatile
    private var constructorRef: Constructor<OverviewSearchResponse>? = null

    public override fun fromJson(reader: JsonReader): OverviewSearchResponse {
        var accountsList: List<OverviewSearchAccount>? = null
        // All bits set means every parameter should take its default. Reading a value clears its
        // bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    accountsList = listOfOverviewSearchAccountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountsList", "fetchAccounts", reader)
                    // Clears bit 0, turning -1 into 0xfffffffe, the value matched below.
                    mask0 = mask0 and 0x00000001.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructorRef = constructorRef
        return when (mask0) {
            // Reached only when the key was present and non-null, so the cast cannot see null.
            0xfffffffe.toInt() -> OverviewSearchResponse(
                accountsList = accountsList as List<OverviewSearchAccount>
            )
            else -> {
                // The synthetic constructor takes (List, int mask, DefaultConstructorMarker). With
                // bit 0 still set, the null list passed in is replaced by emptyList().
                val localConstructor = localConstructorRef ?: OverviewSearchResponse::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
                localConstructor.newInstance(
                    accountsList,
                    mask0,
                    null
                )
            }
        }
    }

    public override fun toJson(writer: JsonWriter, value_: OverviewSearchResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fetchAccounts")
        listOfOverviewSearchAccountAdapter.toJson(writer, value_.accountsList)
        writer.endObject()
    }

    public override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("OverviewSearchResponse").append(')')
    }
}
