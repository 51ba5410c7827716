package functional.util

import io.reactivex.functions.Predicate

/** Lets only empty collections through (the cards list's first, still empty, list of cards). */
val FILTER_EMPTY_COLLECTIONS: Predicate<Collection<*>> = Predicate { it.isEmpty() }

/** Lets only collections with items through. */
val FILTER_NOT_EMPTY_COLLECTIONS: Predicate<Collection<*>> = Predicate { it.isNotEmpty() }
