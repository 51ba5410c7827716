package com.belleto.mobile.data.network

import com.squareup.moshi.JsonClass
import functional.util.Either
import functional.util.right

@JsonClass(generateAdapter = true)
data class GeneralResponseError(
    val code: String,
    val message: String
) {

    /**
     * Always wraps the message as a Right, so callers never receive a Left.
     */
    fun asResult(): Either<Throwable, List<String>> {
        return listOf(message).right()
    }

    /** The same result under the name that the token control and chat mappers read. */
    fun toEither(): Either<Throwable, List<String>> = asResult()

    /** The same result under the name that the savings repository's mappers read. */
    fun toQueryError(): Either<Throwable, List<String>> = asResult()

    /** The same result under the name that the service ordering's mappers read. */
    val errorType: Either<Throwable, List<String>> get() = asResult()

    companion object {
        const val ERROR_DATA_FRAGMENT = """
fragment errorData on Error {
  code
  message
}"""
    }
}
