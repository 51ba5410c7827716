package functional.util

/**
 * null becomes Absent, any other value Present.
 */
fun <T> T?.toOptional(): Optional<T> = optionalOf(this)

/**
 * The same as toOptional, under the name the navigation repository calls.
 */
fun <T> T?.optionalOf(): Optional<T> = optionalOf(this)

/** toOptional under the name that the category selection's presenter calls. */
fun <T> T?.asOptional(): Optional<T> = toOptional()
