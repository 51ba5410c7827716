package app.preferences3

import io.reactivex.Observable

/**
 * Typed access to one stored key, together with a stream of its values.
 */
interface Preference<T> {
    fun get(): T
    fun set(value: T)
    fun clear()
    fun observe(): Observable<T>
}
