/*
 * Converts PegaOfferListResponse to and from JSON, taking the list adapter for PegaOfferResponse
 * from Moshi. When nextBestActions is present, the response is built with the regular constructor.
 * When the key is missing, the Kotlin default constructor is found by reflection, cached, and
 * passed a bit mask so that emptyList() is used. Writing emits the single list key.
 */
package com.belleto.mobile.data.pega

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PegaOfferListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PegaOfferListResponse>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("nextBestActions")

    private val listOfPegaOfferResponseAdapter: JsonAdapter<List<PegaOfferResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PegaOfferResponse::class.java), emptySet(), "nextBestActions")

    /**
     * Volatile so that a constructor cached by one thread is seen by others; if two threads both
     * look it up, the reflection is only repeated.
     */
    @Volatile
    private var constructorRef: Constructor<PegaOfferListResponse>? = null

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("PegaOfferListResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): PegaOfferListResponse {
        reader.beginObject()

        var nextBestActions: List<PegaOfferResponse>? = null
        // Bit 0 set means the first parameter takes its default value; -1 starts with every bit
        // set.
        var mask: Int = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    nextBestActions = listOfPegaOfferResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("nextBestActions", "nextBestActions", reader)
                    // -2 clears bit 0 to mark nextBestActions as supplied; for example, -1 and -2
                    // gives -2.
                    mask = mask and -2
                }
            }
        }
        reader.endObject()

        // A missing field falls back to the synthetic constructor so the default value is used
        return (nextBestActions?.let {
            PegaOfferListResponse(it)
        } ?: run {
            val localConstructor: Constructor<PegaOfferListResponse> = constructorRef ?:
            PegaOfferListResponse::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
            // On this path nextBestActions is null and mask is still -1, so the default
            // constructor substitutes emptyList().
            localConstructor.newInstance(nextBestActions, mask, null)
        })
    }

    override fun toJson(writer: JsonWriter, response: PegaOfferListResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("nextBestActions")
        listOfPegaOfferResponseAdapter.toJson(writer, response.nextBestActions)

        writer.endObject()
    }

}
