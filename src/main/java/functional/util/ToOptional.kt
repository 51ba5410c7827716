package functional.util

/**
 * null becomes Absent, any other value Present.
 */
fun <T> T?.toOptional(): Optional<T> = optionalOf(this)
