package app.common2

/**
 * The failure that a screen shows for this throwable, as toFailure maps it.
 */
fun Throwable.toFatalError(): Failure = toFailure()
