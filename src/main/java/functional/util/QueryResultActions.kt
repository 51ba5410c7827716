package functional.util

import java.io.IOException

/** The block of executeOnSuccess for a call whose answer needs nothing more done with it. */
val NO_NEXT_ACTION: Any.() -> Unit = {}

/**
 * An error result as the throwable that fails a Single (so that a retry sees it): its cause, or
 * the server's messages in an IOException.
 */
fun QueryResult.asErrorSupplier(): Throwable = when (this) {
    is QueryResult.ErrorResult -> error.fold({ it }, { IOException(it.joinToString()) })
    else -> IllegalStateException("Not an error: $this")
}

/** The same for any result that carries an error (the card details' block result). */
fun ErrorCarrier.asErrorSupplier(): Throwable = error.fold({ it }, { IOException(it.joinToString()) })
