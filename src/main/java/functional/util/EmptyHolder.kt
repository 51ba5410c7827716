package functional.util

/**
 * Carries no data; every reference is the same instance.
 */
object EmptyHolder
