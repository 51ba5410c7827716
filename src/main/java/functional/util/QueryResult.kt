package functional.util

import java.io.IOException

/**
 * Outcome of a query whose data goes to a store: it succeeded, is still pending or gave nothing,
 * or it failed with a thrown cause (Left) or the server's messages (Right).
 */
sealed class QueryResult {
    /**
     * The query succeeded. Success and QuerySuccess are one outcome under the two names that the
     * producers and consumers use: each equals the other, so a `when` branch or a comparison on
     * either name takes both.
     */
    object Success : QueryResult() {
        override fun equals(other: Any?) = other === Success || other === QuerySuccess
        override fun hashCode() = 1
    }

    object QuerySuccess : QueryResult() {
        override fun equals(other: Any?) = other === Success || other === QuerySuccess
        override fun hashCode() = 1
    }

    object Pending : QueryResult()

    object Empty : QueryResult()

    open class ErrorResult(val error: Either<Throwable, List<String>>) : QueryResult() {
        val either: Either<Throwable, List<String>>
            get() = error
    }

    class Error(error: Either<Throwable, List<String>>) : ErrorResult(error)

    /**
     * The query did not reach the server or its answer was lost.
     */
    class NetworkError(error: Either<Throwable, List<String>>) : ErrorResult(error) {
        constructor(cause: Throwable = IOException("Network error")) : this(left(cause))
    }
}
