/*
 * Reads and writes TransferSearchItem.PaymentItem as a JSON object whose bankName is a string and
 * whose payment key holds a nested PaymentDataResponse. The nested value is handled by the adapter
 * Moshi supplies for that type. fromJson collects both values in any order, skips unknown keys,
 * and constructs the item only after the whole object is consumed. toJson emits bankName and then
 * payment.
 */
package com.belleto.mobile.data.transfer.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belleto.mobile.data.transfer.PaymentDataResponse

class TransferSearchItem_PaymentItemJsonAdapter(moshi: Moshi) :
        JsonAdapter<TransferSearchItem.PaymentItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "bankName", "payment")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "bankName")

    /**
     * The JSON key is payment but the property is paymentData; the error helpers below take the
     * property name first and the JSON name second, so their messages show both.
     */
    private val paymentDataResponseAdapter: JsonAdapter<PaymentDataResponse> =
            moshi.adapter(PaymentDataResponse::class.java, emptySet(), "paymentData")

    override fun fromJson(reader: JsonReader): TransferSearchItem.PaymentItem {
        reader.beginObject()
        var bankName: String? = null
        var paymentData: PaymentDataResponse? = null
        while (reader.hasNext()) {
            // Unknown keys return -1, and both their name and value are skipped so the reader
            // stays aligned on the next key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> bankName =
                        stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bankName", "bankName", reader)
                1 -> paymentData =
                        paymentDataResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("paymentData", "payment", reader)
            }
        }
        reader.endObject()
        return TransferSearchItem.PaymentItem(
            bankName = bankName ?: throw Util.missingProperty("bankName", "bankName",
                    reader),
            paymentData = paymentData ?: throw Util.missingProperty("paymentData", "payment",
                    reader)
        )
    }

    /**
     * A null item is rejected here; callers that need null support must wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: TransferSearchItem.PaymentItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bankName")
        stringAdapter.toJson(writer, value_.bankName)
        writer.name("payment")
        paymentDataResponseAdapter.toJson(writer, value_.paymentData)
        writer.endObject()
    }

    override fun toString(): String = buildString(52) {
            append("GeneratedJsonAdapter(").append("TransferSearchItem.PaymentItem")
                    .append(')') }
}
