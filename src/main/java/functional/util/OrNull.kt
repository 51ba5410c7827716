package functional.util

/** The value, or null when absent (getOrNull), as its callers read it: a property ... */
val <T> Optional<T>.orNull: T?
    get() = getOrNull()

/** ... and a call. */
fun <T> Optional<T>.orNull(): T? = getOrNull()
