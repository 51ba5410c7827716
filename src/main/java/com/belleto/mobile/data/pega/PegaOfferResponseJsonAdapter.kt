/*
 * Reads and writes PegaOfferResponse JSON with Moshi. The constructor resolves one delegate
 * adapter per property type from the supplied Moshi. fromJson walks the object once, matches each
 * key by its index in options and stores values in nullable locals. A required field that is
 * explicitly null fails at once, and a required field that never appears fails after the object
 * closes; unknown keys are skipped. toJson writes all eight properties in a fixed order, and
 * toString reports a fixed label.
 */
package com.belleto.mobile.data.pega

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belleto.mobile.business.pega.PegaContainerType

class PegaOfferResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PegaOfferResponse>() {
    /**
     * The index of each name here is the branch number in fromJson, so reordering or inserting
     * names shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "interactionId", "propositionId", "header", "body", "disclaimer", "image",
        "containerType", "actions"
    )

    /**
     * The trailing string labels the property when Moshi reports a lookup failure for this
     * adapter.
     */
    @Suppress("UNCHECKED_CAST")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(), "header"
    )

    /**
     * This is the same String type as the nullable adapter; non-null is enforced by the explicit
     * checks in fromJson, not by this adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "interactionId"
    )

    private val nullablePegaOfferImageResponseAdapter: JsonAdapter<PegaOfferImageResponse?> =
        moshi.adapter<PegaOfferImageResponse?>(PegaOfferImageResponse::class.java, emptySet(), "image")

    private val pegaContainerTypeAdapter: JsonAdapter<PegaContainerType> = moshi.adapter<PegaContainerType>(
        PegaContainerType::class.java, emptySet(), "containerType"
    )

    /**
     * Types.newParameterizedType builds the List<PegaOfferActionResponse> type so that Moshi
     * supplies a list adapter that reads each element with the action's own adapter.
     */
    private val listOfPegaOfferActionResponseAdapter: JsonAdapter<List<PegaOfferActionResponse>> =
        moshi.adapter<List<PegaOfferActionResponse>>(Types.newParameterizedType(List::class.java, PegaOfferActionResponse::class.java), emptySet(), "actions")

    @Suppress("NestedBlockDepth")
    override fun fromJson(reader: JsonReader): PegaOfferResponse {
        // Every local starts as null, which lets the checks after the loop tell a key that never
        // appeared from one that was read.
        var interactionId: String? = null
        var propositionId: String? = null
        var header: String? = null
        var body: String? = null
        var disclaimer: String? = null
        var image: PegaOfferImageResponse? = null
        var containerType: PegaContainerType? = null
        var actions: List<PegaOfferActionResponse>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index in options, or -1 for a key not listed there.
            when (reader.selectName(options)) {
                0 -> {
                    interactionId = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required field throws immediately, and the
                    // reader supplies the path for the message.
                    if (interactionId == null) {
                        throw Util.unexpectedNull("interactionId", "interactionId", reader)
                    }
                }
                1 -> {
                    propositionId = stringAdapter.fromJson(reader)
                    if (propositionId == null) {
                        throw Util.unexpectedNull("propositionId", "propositionId", reader)
                    }
                }
                // Optional fields take null or an absent key alike and stay null; if a key
                // repeats, the last value wins.
                2 -> header = nullableStringAdapter.fromJson(reader)
                3 -> body = nullableStringAdapter.fromJson(reader)
                4 -> disclaimer = nullableStringAdapter.fromJson(reader)
                5 -> image = nullablePegaOfferImageResponseAdapter.fromJson(reader)
                6 -> {
                    containerType = pegaContainerTypeAdapter.fromJson(reader)
                    if (containerType == null) {
                        throw Util.unexpectedNull("containerType", "containerType", reader)
                    }
                }
                7 -> {
                    actions = listOfPegaOfferActionResponseAdapter.fromJson(reader)
                    if (actions == null) {
                        throw Util.unexpectedNull("actions", "actions", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // These checks run only after the whole object is consumed. For example,
        // {"interactionId":"a","propositionId":"b","actions":[]} without containerType gets past
        // the first two and throws missingProperty at the containerType check.
        if (interactionId == null) {
            throw Util.missingProperty("interactionId", "interactionId", reader)
        }
        if (propositionId == null) {
            throw Util.missingProperty("propositionId", "propositionId", reader)
        }
        if (containerType == null) {
            throw Util.missingProperty("containerType", "containerType", reader)
        }
        if (actions == null) {
            throw Util.missingProperty("actions", "actions", reader)
        }

        // After the checks above, the compiler treats the required locals as non-null, so they can
        // be passed straight to the non-null parameters.
        return PegaOfferResponse(
            interactionId = interactionId,
            propositionId = propositionId,
            header = header,
            body = body,
            disclaimer = disclaimer,
            image = image,
            containerType = containerType,
            actions = actions
        )
    }

    /**
     * This adapter does not accept a null value; callers that need null support wrap it with
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: PegaOfferResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in the same order as the constructor parameters, and the nullable ones
        // go through adapters that accept null.
        writer.beginObject()
        writer.name("interactionId")
        stringAdapter.toJson(writer, value.interactionId)
        writer.name("propositionId")
        stringAdapter.toJson(writer, value.propositionId)
        writer.name("header")
        nullableStringAdapter.toJson(writer, value.header)
        writer.name("body")
        nullableStringAdapter.toJson(writer, value.body)
        writer.name("disclaimer")
        nullableStringAdapter.toJson(writer, value.disclaimer)
        writer.name("image")
        nullablePegaOfferImageResponseAdapter.toJson(writer, value.image)
        writer.name("containerType")
        pegaContainerTypeAdapter.toJson(writer, value.containerType)
        writer.name("actions")
        listOfPegaOfferActionResponseAdapter.toJson(writer, value.actions)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 39 equals the length of the 21-, 17- and 1-character pieces appended below.
        return StringBuilder(39).run {
            append("GeneratedJsonAdapter(").append("PegaOfferResponse").append(')')
            toString()
        }
    }
}
