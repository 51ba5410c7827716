/*
 * createStream runs at most once, on the first access to stream or invoke, and its Observable is
 * shared through replayingShare. All subscribers therefore share one upstream, and a new
 * subscriber receives the last emitted value.
 */
package app.router

import com.jakewharton.rx.replayingShare
import io.reactivex.Observable

/**
 * Lazily initialized stream with replay.
 */
abstract class LazyStreamProvider<ObserveType> : StreamProvider<Observable<ObserveType>> {

    private val lazyStream by lazy { createStream().replayingShare() }
    @get:JvmName("getSharedStream")
    val stream: Observable<ObserveType>
        get() = lazyStream

    final override fun invoke() = stream

    abstract fun createStream(): Observable<ObserveType>
}
