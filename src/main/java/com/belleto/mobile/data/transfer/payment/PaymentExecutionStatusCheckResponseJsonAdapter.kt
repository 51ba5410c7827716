/*
 * Converts PaymentExecutionStatusCheckResponse to and from JSON with the keys status and errors.
 * Both properties are nullable, so fromJson accepts a JSON null for either one and skips unknown
 * keys. It notes in a bitmask which keys appeared. When both are present it calls the constructor
 * directly; otherwise a cached reflective default-argument constructor supplies null defaults for
 * the missing ones.
 */
package com.belleto.mobile.data.transfer.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.belleto.mobile.business.transfer.payment.PaymentExecutionCheckStatus
import com.belleto.mobile.data.network.GeneralResponseError
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PaymentExecutionStatusCheckResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<PaymentExecutionStatusCheckResponse>() {
    /**
     * Index 0 is status and index 1 is errors, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "errors")

    private val nullablePaymentExecutionCheckStatusAdapter: JsonAdapter<PaymentExecutionCheckStatus?>
            = moshi.adapter<PaymentExecutionCheckStatus?>(PaymentExecutionCheckStatus::class.java,
            emptySet(), "status")

    private val nullableListOfGeneralResponseErrorAdapter: JsonAdapter<List<GeneralResponseError>?> =
            moshi.adapter<List<GeneralResponseError>?>(Types.newParameterizedType(List::class.java, GeneralResponseError::class.java),
            emptySet(), "errors")

    @Volatile
    private var constructorRef: Constructor<PaymentExecutionStatusCheckResponse>? = null

    public override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("PaymentExecutionStatusCheckResponse").append(')') }

    public override fun fromJson(reader: JsonReader): PaymentExecutionStatusCheckResponse {
        var status: PaymentExecutionCheckStatus? = null
        var errors: List<GeneralResponseError>? = null
        // Bit 0 is cleared when status is read and bit 1 when errors is read, even if the value
        // read is null.
        var mask0 = -1
        reader.beginObject()
		while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    status = nullablePaymentExecutionCheckStatusAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    errors = nullableListOfGeneralResponseErrorAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // Matches only when both keys appeared; an empty object leaves the mask at -1, so both
        // parameters take their null defaults through the reflective path.
        return if (mask0 == 0xFFFFFFFC.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            PaymentExecutionStatusCheckResponse(status, errors)
        } else {
            val localConstructor: Constructor<PaymentExecutionStatusCheckResponse> =
                    this.constructorRef ?:
                    PaymentExecutionStatusCheckResponse::class.java.getDeclaredConstructor(
                    PaymentExecutionCheckStatus::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Call the synthetic constructor with positional arguments and the constructor
            // marker with a null value.
            localConstructor.newInstance(status, errors, mask0, null)
        }
    }

    public override fun toJson(writer: JsonWriter, value: PaymentExecutionStatusCheckResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
		// Null properties are passed to the nullable adapters; whether the key is then written
		// with a null depends on the writer's serializeNulls setting.
		writer.name("status")
        nullablePaymentExecutionCheckStatusAdapter.toJson(writer, value.status)

		writer.name("errors")
        nullableListOfGeneralResponseErrorAdapter.toJson(writer, value.errors)

        writer.endObject()
    }
}
