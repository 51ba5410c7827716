package functional.util

/**
 * A result that failed: its error is either a thrown exception or the list of error messages that
 * the server returned.
 */
interface ErrorCarrier {
    val error: Either<Throwable, List<String>>
}
