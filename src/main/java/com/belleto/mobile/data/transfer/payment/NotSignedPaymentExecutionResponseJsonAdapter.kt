/*
 * Converts NotSignedPaymentExecutionResponse to and from JSON with Moshi. Each known name sets its
 * field and clears one bit of a three-bit mask, and unknown names are skipped. __typename is read
 * through a non-null String adapter, paymentId through a nullable one, and errors through a
 * List<PaymentError> adapter built with Types. A fully cleared mask uses the primary constructor;
 * otherwise the cached default-argument constructor fills in the defaults.
 */
package com.belleto.mobile.data.transfer.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NotSignedPaymentExecutionResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<NotSignedPaymentExecutionResponse>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("__typename", "paymentId", "errors")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "typename")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "paymentId")

    private val nullableListOfPaymentErrorAdapter: JsonAdapter<List<PaymentError>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PaymentError::class.java),
            emptySet(), "errors")

    @Volatile
    private var constructorRef: Constructor<NotSignedPaymentExecutionResponse>? = null

    override fun fromJson(reader: JsonReader): NotSignedPaymentExecutionResponse {
        var typename: String? = null
        var paymentId: String? = null
        var errors: List<PaymentError>? = null
        // Bits 0, 1 and 2 track __typename, paymentId and errors, and each bit is cleared when its
        // name is read.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    typename = stringAdapter.fromJson(reader)
                    // An explicit JSON null for __typename is an error even though the property
                    // has a default. Only an absent name falls back to "".
                    if (typename == null) {
                        throw Util.unexpectedNull("typename", "__typename", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    paymentId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    errors = nullableListOfPaymentErrorAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xfffffff8 means all three names were present. Example: without __typename, mask0 ends
        // as 0xfffffff9 with bit 0 set, so the reflective constructor supplies "".
        return if (mask0 == 0xfffffff8.toInt()) {
            // The cast holds because reaching this branch means __typename was read and passed the
            // null check.
            NotSignedPaymentExecutionResponse(
                typename as String, paymentId, errors
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef
                ?: (NotSignedPaymentExecutionResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it })
            // typename may still be null here. The set bit 0 makes the constructor use the default
            // in its place.
            localConstructor.newInstance(
                typename, paymentId, errors, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: NotSignedPaymentExecutionResponse?) {
        // Callers that need null support wrap this adapter with nullSafe().
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("__typename")
        stringAdapter.toJson(writer, value.typename)
        writer.name("paymentId")
        nullableStringAdapter.toJson(writer, value.paymentId)
        writer.name("errors")
        nullableListOfPaymentErrorAdapter.toJson(writer, value.errors)
        writer.endObject()
    }

    /**
     * 55 is the exact length of the built text.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(")
        append("NotSignedPaymentExecutionResponse")
        append(')')
    }
}
