/*
 * Converts a NearbyIbanResponse to and from a JSON object of three strings: encryptedIban,
 * encryptedCustomerFullName and requestId. Reading follows the same single pass as the request
 * adapter: names are matched by index, unknown keys are skipped, and the response is built only
 * after the object ends. An explicit null and an absent field are both rejected.
 */
package com.belleto.mobile.business.transfer.nearby

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NearbyIbanResponseJsonAdapter(
    moshi: Moshi,
): JsonAdapter<NearbyIbanResponse>() {

    /**
     * Indexes 0, 1 and 2 in fromJson follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("encryptedIban", "encryptedCustomerFullName", "requestId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "encryptedIban")

    override fun fromJson(reader: JsonReader): NearbyIbanResponse {
        reader.beginObject()

        var encryptedIban: String? = null
        var encryptedCustomerFullName: String? = null
        var requestId: String? = null
        // Values are kept as the encrypted strings received; the resolving interactor decrypts
        // them after it matches requestId.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    encryptedIban = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("encryptedIban", "encryptedIban", reader)
                1 ->
                    encryptedCustomerFullName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("encryptedCustomerFullName", "encryptedCustomerFullName", reader)
                2 ->
                    requestId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestId", "requestId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fails with a missing-property error if any of the three names never appeared, for
        // example when the object is only {"requestId":"r1"}.
        return NearbyIbanResponse(
            encryptedIban = encryptedIban ?: throw Util.missingProperty("encryptedIban", "encryptedIban", reader),
            encryptedCustomerFullName = encryptedCustomerFullName ?: throw Util.missingProperty("encryptedCustomerFullName", "encryptedCustomerFullName", reader),
            requestId = requestId ?: throw Util.missingProperty("requestId", "requestId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: NearbyIbanResponse?) {
        if (value == null) {
            // Null values are refused; wrap the adapter with nullSafe() to write JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the option table, although fromJson does not
        // depend on that order.
        writer.beginObject()
        writer.name("encryptedIban")
        stringAdapter.toJson(writer, value.encryptedIban)
        writer.name("encryptedCustomerFullName")
        stringAdapter.toJson(writer, value.encryptedCustomerFullName)
        writer.name("requestId")
        stringAdapter.toJson(writer, value.requestId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NearbyIbanResponse)"
}
