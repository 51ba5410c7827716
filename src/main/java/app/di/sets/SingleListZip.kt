package app.di.sets

import b40.w_2
import io.reactivex.Single

/**
 * The singles of the list as one: it succeeds with what the zipper makes of their values, in the
 * list's order, once all have succeeded, and fails with the first that fails.
 */
internal fun <T, R> List<w_2<T>>.zip(zipper: (List<T>) -> R): w_2<R> =
    w_2.from(Single.zip(this) { values ->
        @Suppress("UNCHECKED_CAST")
        zipper(values.map { it as T })
    })
