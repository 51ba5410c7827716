package functional.util

/**
 * This value as an expression: a `when` that ends in `.exhaustive` must cover every case, as the
 * compiler checks only `when` expressions for that.
 */
val <T> T.exhaustive: T
    get() = this
