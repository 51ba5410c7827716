package functional.util

/**
 * Optional that holds a value.
 */
data class Present<out T>(val value: T) : Optional<T>() {
    /** The value, under the name some callers read it. */
    override fun get(): T = value
}

/**
 * The same as [Present], under the name some callers use.
 */
typealias Some<T> = Present<T>

/**
 * Maps a [Present] to its value; filter out [Absent] before applying it.
 */
class PresentOptionalToValue<T> : io.reactivex.functions.Function<Optional<T>, T> {
    override fun apply(optional: Optional<T>): T = (optional as Present<T>).value
}
