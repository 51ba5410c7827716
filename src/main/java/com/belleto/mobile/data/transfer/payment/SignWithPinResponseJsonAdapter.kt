/*
 * Converts the signWithPin answer between JSON and SignWithPinResponse. The JSON member status is
 * kept in the Kotlin property result, so options and toJson use the name "status" while the code
 * reads and writes result. errors is a list whose elements are read through the PaymentError
 * adapter.
 */
package com.belleto.mobile.data.transfer.payment

import com.belleto.mobile.business.transfer.payment.PaymentSigningStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Reads and writes SignWithPinResponse; both fields are optional and default to null.
 */
class SignWithPinResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SignWithPinResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("status", "errors")

    /**
     * Here "result" is the Kotlin property name, not the JSON name.
     */
    private val nullableStatusAdapter: JsonAdapter<PaymentSigningStatus?> =
        moshi.adapter(PaymentSigningStatus::class.java, emptySet(), "result")

    private val nullableListOfPaymentErrorAdapter: JsonAdapter<List<PaymentError>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PaymentError::class.java), emptySet(), "errors")

    /**
     * Example: {"errors":[]} gives result null and an empty errors list. Names outside options are
     * skipped along with their values.
     */
    override fun fromJson(reader: JsonReader): SignWithPinResponse {
        var result: PaymentSigningStatus? = null
        var errors: List<PaymentError>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> result = nullableStatusAdapter.fromJson(reader)
                1 -> errors = nullableListOfPaymentErrorAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SignWithPinResponse(result = result, errors = errors)
    }

    override fun toJson(writer: JsonWriter, value: SignWithPinResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // result is written under "status", so reading the output back fills the same property.
        writer.name("status")
        nullableStatusAdapter.toJson(writer, value.result)
        writer.name("errors")
        nullableListOfPaymentErrorAdapter.toJson(writer, value.errors)
        writer.endObject()
    }
}
