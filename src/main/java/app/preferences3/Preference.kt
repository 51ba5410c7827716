package app.preferences3

import b40.o_2
import io.reactivex.Observable

/**
 * Typed access to one stored key, together with a stream of its values.
 */
interface Preference<T> {
    fun get(): T
    fun set(value: T)
    fun clear()
    fun observe(): Observable<T>

    /** The same stream under the name most of its readers call it. */
    fun asObservable(): o_2<T> = o_2.from(observe())
}
