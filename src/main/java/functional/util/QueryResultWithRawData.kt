package functional.util

/**
 * Outcome of a request whose answer is one raw value (a payment's signing token): the value, or
 * the error as a thrown cause (Left) or the server's messages (Right).
 */
sealed class QueryResultWithRawData {
    data class Success(val data: String) : QueryResultWithRawData()

    data class Error(val errors: Either<Throwable, List<String>>) : QueryResultWithRawData()
}
