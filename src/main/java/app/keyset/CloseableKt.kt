/*
 * Closes a nullable receiver, doing nothing on null; with a cause, close failures become
 * suppressed on it.
 */
package app.keyset

import java.io.Closeable

fun Closeable?.closeFinally(cause: Throwable?) = when {
    this == null -> {
    }
    cause == null -> close()
    else ->
        try {
            close()
        } catch (closeException: Throwable) {
            cause.addSuppressed(closeException)
        }
}
