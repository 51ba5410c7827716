package io.reactivex.rxkotlin

import io.reactivex.Single

/**
 * RxKotlin's zip of an Iterable of Singles, which the served RxKotlin 2.4.0 lacks (it zips
 * Iterables of Observables and Flowables only): Single.zip over the sources, the values handed to
 * zipFunction as a list in the sources' order.
 */
@Suppress("UNCHECKED_CAST")
inline fun <T : Any, R : Any> Iterable<Single<T>>.zip(crossinline zipFunction: (List<T>) -> R): Single<R> =
    Single.zip(this) { values -> zipFunction(values.map { it as T }) }
