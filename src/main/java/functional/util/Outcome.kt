package functional.util

/**
 * What a request gave: its value, or its error as a thrown cause (Left) or the server's messages
 * (Right).
 */
sealed class Outcome<out T> {

    data class Success<out T>(val value: T) : Outcome<T>()

    data class Failure(override val error: Either<Throwable, List<String>>) : Outcome<Nothing>(), ErrorCarrier
}

/** Outcome under the name the payment request's repository gives it. */
typealias DataResult<T> = Outcome<T>
