/*
 * Converts PaymentSigningChallengeQueryResponse to and from a JSON object with the keys
 * challengeCode, message, signingMethod and error. fromJson reads each known key through its
 * delegate adapter and records it in a four-bit mask. With all four keys present it uses the
 * primary constructor; otherwise a cached reflective default-arguments constructor fills in the
 * absent ones. toJson writes all four keys in that order.
 */
package com.belleto.mobile.data.transfer.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belleto.mobile.business.transfer.payment.execution.SigningMethod
import com.belleto.mobile.data.network.GeneralResponseError
import java.lang.reflect.Constructor

internal class PaymentSigningChallengeQueryResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PaymentSigningChallengeQueryResponse>() {

    /**
     * Indices 0 to 3 here match the when branches and mask bits 0 to 3 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("challengeCode", "message", "signingMethod", "error")

    /**
     * Shared by both String properties, challengeCode and message.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi
            .adapter(String::class.java, emptySet(), "challengeCode")

    private val nullableSigningMethodAdapter: JsonAdapter<SigningMethod?> = moshi
            .adapter(SigningMethod::class.java, emptySet(), "signingMethod")

    private val nullableGeneralResponseErrorAdapter: JsonAdapter<GeneralResponseError?> = moshi
            .adapter(GeneralResponseError::class.java, emptySet(), "error")

    @Volatile
    private var constructorRef: Constructor<PaymentSigningChallengeQueryResponse>? = null

    override fun fromJson(reader: JsonReader): PaymentSigningChallengeQueryResponse? {
        var challengeCode: String? = null
        var message: String? = null
        var signingMethod: SigningMethod? = null
        var error: GeneralResponseError? = null
        // A cleared bit marks a property read from JSON; properties with set bits take their defaults
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    challengeCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    signingMethod = nullableSigningMethodAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    error = nullableGeneralResponseErrorAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped name first, then value, because selectName reports
                    // them as -1 without consuming the name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means bits 0 to 3 are all cleared. A body holding only challengeCode gives
        // 0xfffffffe, so the other three fall to the reflective path. Every default in
        // PaymentSigningChallengeQueryResponse is null, so both paths yield null for absent keys.
        return if (mask0 == 0xfffffff0.toInt()) {
            PaymentSigningChallengeQueryResponse(
                    challengeCode = challengeCode,
                    message = message,
                    signingMethod = signingMethod,
                    error = error
            )
        } else {
            // The parameter list mirrors the default-arguments constructor: four property types,
            // the int mask, then the marker type. null is passed for the marker below.
            val localConstructor: Constructor<PaymentSigningChallengeQueryResponse> = constructorRef ?: PaymentSigningChallengeQueryResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    SigningMethod::class.java,
                    GeneralResponseError::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            localConstructor.newInstance(
                    challengeCode,
                    message,
                    signingMethod,
                    error,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PaymentSigningChallengeQueryResponse?) {
        // A null value is refused here. Callers that need null support wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("challengeCode")
        nullableStringAdapter.toJson(writer, value.challengeCode)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("signingMethod")
        nullableSigningMethodAdapter.toJson(writer, value.signingMethod)
        writer.name("error")
        nullableGeneralResponseErrorAdapter.toJson(writer, value.error)
        writer.endObject()
    }

    /**
     * 58 = a 21-character prefix + the 36-character class name + ')'.
     */
    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(")
        append("PaymentSigningChallengeQueryResponse")
        append(')')
    }
}
