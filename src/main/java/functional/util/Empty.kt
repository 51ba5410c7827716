package functional.util

/**
 * A function that does nothing: the default of callbacks that a caller may leave out.
 */
val empty: () -> Unit = {}
