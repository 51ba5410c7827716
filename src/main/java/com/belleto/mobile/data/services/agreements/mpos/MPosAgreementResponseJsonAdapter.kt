/*
 * Reads and writes MPosAgreementResponse as a JSON object with the required keys "companyRegNr"
 * and "outlets". fromJson matches each name against options, reads strings with the string adapter
 * and the outlet list with a list adapter built from Moshi, skips unknown keys, and throws on null
 * values or missing keys. toJson writes both keys in a fixed order and refuses a null value.
 */
package com.belleto.mobile.data.services.agreements.mpos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class MPosAgreementResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<MPosAgreementResponse>() {

    /**
     * Position 0 is companyRegNr and position 1 is outlets, matching the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("companyRegNr", "outlets")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "companyRegNr")

    /**
     * The parameterized List type tells Moshi to decode each element as an MPosOutletResponse.
     */
    private val listOfMPosOutletResponseAdapter: JsonAdapter<List<MPosOutletResponse>> =
            moshi.adapter(
                    Types.newParameterizedType(List::class.java, MPosOutletResponse::class.java), emptySet(),
                    "outlets"
            )

    override fun fromJson(reader: JsonReader): MPosAgreementResponse {
        reader.beginObject()
        var companyRegNr: String? = null
        var outlets: List<MPosOutletResponse>? = null
        // A repeated key keeps only the last value read for it.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> companyRegNr = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("companyRegNr", "companyRegNr", reader)
                1 -> outlets = listOfMPosOutletResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("outlets", "outlets", reader)
                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped along with their values, so new server fields do
                    // not break reading.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key throws here, after the whole object has been consumed.
        return MPosAgreementResponse(
                companyRegNr = companyRegNr ?: throw Util.missingProperty("companyRegNr", "companyRegNr", reader),
                outlets = outlets ?: throw Util.missingProperty("outlets", "outlets", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MPosAgreementResponse?) {
        // Writing null is refused rather than emitted as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("companyRegNr")
        stringAdapter.toJson(writer, value.companyRegNr)
        writer.name("outlets")
        listOfMPosOutletResponseAdapter.toJson(writer, value.outlets)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MPosAgreementResponse)"
    }
}
