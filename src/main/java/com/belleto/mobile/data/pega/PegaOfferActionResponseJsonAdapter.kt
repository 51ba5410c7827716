/*
 * Converts PegaOfferActionResponse to and from JSON, using one child adapter per field taken from
 * the Moshi instance passed in. fromJson reads the object key by key into nullable locals and
 * skips keys it does not know. It builds the response only once text, type and outcome have all
 * been seen with non-null values. toJson writes all four keys in a fixed order.
 */
package com.belleto.mobile.data.pega

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belleto.mobile.business.pega.PegaActionType

class PegaOfferActionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PegaOfferActionResponse>() {

    /**
     * The key order here fixes the indexes selectName returns: 0 text, 1 url, 2 type, 3 outcome.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("text", "url", "type", "outcome")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "text")

    /**
     * Its result is stored without a null check, so a JSON null url stays null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "url")

    private val pegaActionTypeAdapter: JsonAdapter<PegaActionType> =
        moshi.adapter(PegaActionType::class.java, emptySet(), "type")

    private val pegaActionOutcomeAdapter: JsonAdapter<PegaActionOutcome> =
        moshi.adapter(PegaActionOutcome::class.java, emptySet(), "outcome")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("PegaOfferActionResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): PegaOfferActionResponse {
        reader.beginObject()

        var text: String? = null
        var url: String? = null
        var type: PegaActionType? = null
        var outcome: PegaActionOutcome? = null

        while (reader.hasNext()) {
            // -1 means the key is not one of the four options, so its name and value are skipped
            // and extra fields do not fail parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> text = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("text", "text", reader)
                1 -> url = nullableStringAdapter.fromJson(reader)
                2 -> type = pegaActionTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                3 -> outcome = pegaActionOutcomeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("outcome", "outcome", reader)
            }
        }

        reader.endObject()

        // A key that never appeared leaves its local null, which fails here. url has no such
        // check, so an absent url becomes null.
        text ?: throw Util.missingProperty("text", "text", reader)
        type ?: throw Util.missingProperty("type", "type", reader)
        outcome ?: throw Util.missingProperty("outcome", "outcome", reader)

        return PegaOfferActionResponse(
            text = text,
            url = url,
            type = type,
            outcome = outcome
        )
    }

    override fun toJson(writer: JsonWriter, response: PegaOfferActionResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("text")
        stringAdapter.toJson(writer, response.text)

        writer.name("url")
        // url is written even when it is null; whether the key then appears depends on the
        // writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, response.url)

        writer.name("type")
        pegaActionTypeAdapter.toJson(writer, response.type)

        writer.name("outcome")
        pegaActionOutcomeAdapter.toJson(writer, response.outcome)

        writer.endObject()
    }
}
