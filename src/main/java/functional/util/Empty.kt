package functional.util

/**
 * A function that does nothing: the default of callbacks that a caller may leave out.
 */
val empty: () -> Unit = {}

/** The shared no-op callback, so that a caller can tell it apart from a real one. */
fun noOpAction(): () -> Unit = empty
