package app.di.sets

import b40.w_2
import io.reactivex.rxkotlin.zip as zipSingles

/**
 * RxKotlin's zip of the singles (io.reactivex.rxkotlin.zip) as the w_2 that the overview
 * repository returns: it succeeds with what the zipper makes of their values, in the list's order.
 */
internal fun <T : Any, R : Any> List<w_2<T>>.zip(zipper: (List<T>) -> R): w_2<R> =
    w_2.from(zipSingles(zipper))
