package functional.util

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Runs [completable] once this Single has ended, with its value or its error, and only then passes
 * that value or error on (as the digitization clears its cards' in-progress mark after all of them).
 */
fun <T> Single<T>.andFinally(completable: Completable): Single<T> =
    map { Result.success(it) }
        .onErrorReturn { Result.failure(it) }
        .flatMap { result -> completable.andThen(Single.fromCallable { result.getOrThrow() }) }
