package app.util

import java.util.EnumSet

/**
 * An EnumSet of the given constants, iterated in their declaration order.
 */
fun <E : Enum<E>> enumSetOf(first: E, vararg rest: E): Set<E> = EnumSet.of(first, *rest)
