/*
 * Converts the checkSignatureStatus answer, a status and a list of PaymentError entries, between
 * JSON and PaymentSigningStatusResponse. Each member goes through the adapter Moshi provides for
 * its type, and the list's elements go through the PaymentError adapter. fromJson starts both
 * fields at null and only overwrites the ones it meets.
 */
package com.belleto.mobile.data.transfer.payment

import com.belleto.mobile.business.transfer.payment.PaymentSigningStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Reads and writes PaymentSigningStatusResponse; both fields are optional and default to null.
 */
class PaymentSigningStatusResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentSigningStatusResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("status", "errors")

    private val nullableStatusAdapter: JsonAdapter<PaymentSigningStatus?> =
        moshi.adapter(PaymentSigningStatus::class.java, emptySet(), "status")

    /**
     * Types.newParameterizedType describes List<PaymentError> so that Moshi can build a list
     * adapter around the element adapter.
     */
    private val nullableListOfPaymentErrorAdapter: JsonAdapter<List<PaymentError>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PaymentError::class.java), emptySet(), "errors")

    /**
     * No check follows the loop: {} yields status and errors both null, and a repeated name keeps
     * its last value.
     */
    override fun fromJson(reader: JsonReader): PaymentSigningStatusResponse {
        var status: PaymentSigningStatus? = null
        var errors: List<PaymentError>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = nullableStatusAdapter.fromJson(reader)
                1 -> errors = nullableListOfPaymentErrorAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PaymentSigningStatusResponse(status = status, errors = errors)
    }

    /**
     * A null value throws NullPointerException; otherwise status and errors are both named, in
     * that order.
     */
    override fun toJson(writer: JsonWriter, value: PaymentSigningStatusResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        nullableStatusAdapter.toJson(writer, value.status)
        writer.name("errors")
        nullableListOfPaymentErrorAdapter.toJson(writer, value.errors)
        writer.endObject()
    }
}
