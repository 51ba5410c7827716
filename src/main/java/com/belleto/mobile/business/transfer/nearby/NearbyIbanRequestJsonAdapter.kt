/*
 * Converts a NearbyIbanRequest to and from a JSON object of five string fields. Reading walks the
 * object once and matches each name against a fixed option table, then builds the request only
 * after the object closes. Writing emits the same five names in a fixed order. Both directions
 * share one string adapter and both reject null: a JSON null field, a missing field or a null
 * value to write each raises an exception.
 */
package com.belleto.mobile.business.transfer.nearby

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NearbyIbanRequestJsonAdapter(
    moshi: Moshi,
): JsonAdapter<NearbyIbanRequest>() {

    /**
     * The order of these names fixes the indexes that fromJson matches on, from 0 for
     * encryptionPublicKey to 4 for requestId, so reordering the strings means reordering the when
     * branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("encryptionPublicKey","requestedDeviceId","requestingCustomerName", "requestingCustomerObfuscatedIban", "requestId")
    /**
     * One String adapter is reused for all five fields, in both reading and writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "encryptionPublicKey")

    override fun fromJson(reader: JsonReader): NearbyIbanRequest {
        reader.beginObject()

        var encryptionPublicKey: String? = null
        var requestedDeviceId: String? = null
        var requestingCustomerName: String? = null
        var requestingCustomerObfuscatedIban: String? = null
        var requestId: String? = null
        // A key that appears twice overwrites its earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    encryptionPublicKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("encryptionPublicKey", "encryptionPublicKey", reader)
                1 ->
                    requestedDeviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestedDeviceId", "requestedDeviceId", reader)
                2 ->
                    requestingCustomerName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestingCustomerName", "requestingCustomerName", reader)
                3 ->
                    requestingCustomerObfuscatedIban = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestingCustomerObfuscatedIban", "requestingCustomerObfuscatedIban", reader)
                4 ->
                    requestId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestId", "requestId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well leaves the reader at the next name, so unknown
                    // keys such as {"extra": 1} are ignored instead of failing the read.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field that never appeared is still null here and fails with a missing-property error,
        // which differs from the explicit-null error raised inside the loop; for example, an
        // object without requestId is rejected even when the other four fields are present.
        return NearbyIbanRequest(
            encryptionPublicKey = encryptionPublicKey ?: throw Util.missingProperty("encryptionPublicKey", "encryptionPublicKey", reader),
            requestedDeviceId = requestedDeviceId ?: throw Util.missingProperty("requestedDeviceId", "requestedDeviceId", reader),
            requestingCustomerName = requestingCustomerName ?: throw Util.missingProperty("requestingCustomerName", "requestingCustomerName", reader),
            requestingCustomerObfuscatedIban = requestingCustomerObfuscatedIban ?: throw Util.missingProperty("requestingCustomerObfuscatedIban", "requestingCustomerObfuscatedIban", reader),
            requestId = requestId ?: throw Util.missingProperty("requestId", "requestId", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: NearbyIbanRequest?) {
        if (value == null) {
            // Null is refused instead of being written as JSON null; callers who want null written
            // must wrap the adapter in nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("encryptionPublicKey")
        stringAdapter.toJson(writer, value.encryptionPublicKey)
        writer.name("requestedDeviceId")
        stringAdapter.toJson(writer, value.requestedDeviceId)
        writer.name("requestingCustomerName")
        stringAdapter.toJson(writer, value.requestingCustomerName)
        writer.name("requestingCustomerObfuscatedIban")
        stringAdapter.toJson(writer, value.requestingCustomerObfuscatedIban)
        writer.name("requestId")
        stringAdapter.toJson(writer, value.requestId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NearbyIbanRequest)"
}
