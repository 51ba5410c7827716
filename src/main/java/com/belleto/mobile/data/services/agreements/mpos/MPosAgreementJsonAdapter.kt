/*
 * Reads and writes MPosAgreement as a JSON object with four required keys. The three String fields
 * share one string adapter, and the outlets list uses a list adapter that Moshi builds from
 * MPosOutletResponse. fromJson reads the keys in any order, ignores unknown ones, and throws when
 * any value is null or any key is absent. toJson writes all four keys in a fixed order.
 */
package com.belleto.mobile.data.services.agreements.mpos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class MPosAgreementJsonAdapter(moshi: Moshi) : JsonAdapter<MPosAgreement>() {

    /**
     * Positions 0 to 3 here match the when branches below, so adding or reordering a key means
     * changing both places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("regNr", "countryCode", "language", "outlets")

    /**
     * This one adapter reads regNr, countryCode and language, since all three are plain Strings.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "regNr")

    /**
     * The element type is passed as a parameterized type because a bare List class would not tell
     * Moshi to build MPosOutletResponse elements.
     */
    private val listOfMPosOutletResponseAdapter: JsonAdapter<List<MPosOutletResponse>> =
            moshi.adapter(
                    Types.newParameterizedType(List::class.java, MPosOutletResponse::class.java), emptySet(),
                    "outlets"
            )

    override fun fromJson(reader: JsonReader): MPosAgreement {
        reader.beginObject()
        var regNr: String? = null
        var countryCode: String? = null
        var language: String? = null
        var outlets: List<MPosOutletResponse>? = null
        // Each loop pass reads one name and its value, so the loop stops at the object's closing
        // brace.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> regNr = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("regNr", "regNr", reader)
                1 -> countryCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("countryCode", "countryCode", reader)
                2 -> language = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("language", "language", reader)
                3 -> outlets = listOfMPosOutletResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("outlets", "outlets", reader)
                -1 -> {
                    // An unknown key is skipped together with its whole value, including any
                    // nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field must have been set by now. For example, an object holding only regNr and
        // outlets throws at countryCode.
        return MPosAgreement(
                regNr = regNr ?: throw Util.missingProperty("regNr", "regNr", reader),
                countryCode = countryCode ?: throw Util.missingProperty("countryCode", "countryCode", reader),
                language = language ?: throw Util.missingProperty("language", "language", reader),
                outlets = outlets ?: throw Util.missingProperty("outlets", "outlets", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MPosAgreement?) {
        // Null is refused here, so a nullable agreement has to be written through a null-safe
        // wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("regNr")
        stringAdapter.toJson(writer, value.regNr)
        writer.name("countryCode")
        stringAdapter.toJson(writer, value.countryCode)
        writer.name("language")
        stringAdapter.toJson(writer, value.language)
        writer.name("outlets")
        listOfMPosOutletResponseAdapter.toJson(writer, value.outlets)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MPosAgreement)"
    }
}
