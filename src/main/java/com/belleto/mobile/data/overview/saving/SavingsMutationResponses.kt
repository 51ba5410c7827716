/*
 * Reads and writes the answers of four savings mutations. Each answer is a class with an optional
 * message, kept as payload, and an optional error. SavingsMutationResponseJsonAdapter does all the
 * JSON handling, and each concrete adapter only passes in its class's constructor and the two
 * getters, so member names and skip rules change in one place. Moshi finds each concrete adapter
 * by the <Type>JsonAdapter name and its one Moshi parameter. This is the lookup it uses for
 * classes marked generateAdapter = true.
 */
package com.belleto.mobile.data.overview.saving

import com.belleto.mobile.data.network.GeneralResponseError
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/*
 * The answers of the savings account's mutations (SavingsMutations): the success message as
 * payload, or the failure's error. Each class's name below is the member that the GraphQL
 * converter unwraps; the adapters are the ones Moshi's code generation would make.
 */

@Json(name = "setGoal")
@JsonClass(generateAdapter = true)
data class SavingsEditGoalResponse(@Json(name = "message") val payload: String? = null, val error: GeneralResponseError? = null)

@Json(name = "enableRoundup")
@JsonClass(generateAdapter = true)
data class EnableRoundupResponse(@Json(name = "message") val payload: String? = null, val error: GeneralResponseError? = null)

@Json(name = "disableRoundup")
@JsonClass(generateAdapter = true)
data class DisableRoundupResponse(@Json(name = "message") val payload: String? = null, val error: GeneralResponseError? = null)

@Json(name = "withdraw")
@JsonClass(generateAdapter = true)
data class SavingsWithdrawResponse(@Json(name = "message") val payload: String? = null, val error: GeneralResponseError? = null)

/** The members "message" and "error" of one savings mutation's answer. */
abstract class SavingsMutationResponseJsonAdapter<T : Any>(
    moshi: Moshi,
    private val create: (String?, GeneralResponseError?) -> T,
    private val payload: (T) -> String?,
    private val error: (T) -> GeneralResponseError?
) : JsonAdapter<T>() {
    /**
     * Index 0 is message and 1 is error, and the when branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message", "error")
    /**
     * Both delegate adapters are fetched once per adapter instance and reused on every read and
     * write.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java)
    private val errorAdapter: JsonAdapter<GeneralResponseError?> = moshi.adapter(GeneralResponseError::class.java)

    /**
     * Both fields start null, so a member that never appears stays null. A repeated name keeps its
     * last value: {"message":"a","message":"b"} gives payload "b". Any other name, such as "code",
     * is skipped along with its value.
     */
    override fun fromJson(reader: JsonReader): T {
        var message: String? = null
        var failure: GeneralResponseError? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> message = stringAdapter.fromJson(reader)
                1 -> failure = errorAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // create gets message first and error second, which matches the parameter order of the
        // four response classes.
        return create(message, failure)
    }

    override fun toJson(writer: JsonWriter, value: T?) {
        // A null value throws IllegalArgumentException, so callers writing nullable values need
        // nullSafe().
        requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, payload(value))
        writer.name("error")
        errorAdapter.toJson(writer, error(value))
        writer.endObject()
    }
}

class SavingsEditGoalResponseJsonAdapter(moshi: Moshi) : SavingsMutationResponseJsonAdapter<SavingsEditGoalResponse>(
    moshi, ::SavingsEditGoalResponse, { it.payload }, { it.error })

class EnableRoundupResponseJsonAdapter(moshi: Moshi) : SavingsMutationResponseJsonAdapter<EnableRoundupResponse>(
    moshi, ::EnableRoundupResponse, { it.payload }, { it.error })

class DisableRoundupResponseJsonAdapter(moshi: Moshi) : SavingsMutationResponseJsonAdapter<DisableRoundupResponse>(
    moshi, ::DisableRoundupResponse, { it.payload }, { it.error })

class SavingsWithdrawResponseJsonAdapter(moshi: Moshi) : SavingsMutationResponseJsonAdapter<SavingsWithdrawResponse>(
    moshi, ::SavingsWithdrawResponse, { it.payload }, { it.error })
