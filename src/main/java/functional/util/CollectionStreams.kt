package functional.util

import io.reactivex.Observable

/**
 * Drops the first collection when it is empty (the state before anything has loaded); every later
 * one, empty or not, passes.
 */
fun <T : Collection<*>> Observable<T>.skipInitialEmptyCollection(): Observable<T> = Observable.defer {
    var first = true
    filter { collection ->
        val skip = first && collection.isEmpty()
        first = false
        !skip
    }
}
