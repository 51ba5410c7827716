package functional.util

/**
 * Returns its argument unchanged.
 */
fun <T> identity(value: T): T = value
