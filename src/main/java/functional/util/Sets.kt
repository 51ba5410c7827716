package functional.util

/**
 * A set of the given elements in their order, which refuses any change.
 */
fun <T> immutableSetOf(vararg elements: T): Set<T> =
    java.util.Collections.unmodifiableSet(linkedSetOf(*elements))

/**
 * A read-only set of the given values in their order.
 */
fun <T> setOfValues(vararg values: T): Set<T> = setOf(*values)
