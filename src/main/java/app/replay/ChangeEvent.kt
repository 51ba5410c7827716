package app.replay

import com.jakewharton.rx.ReplayingShare

/** replaying-share's transformer (com.jakewharton.rx.ReplayingShare) as replayingShare names it. */
object ChangeEvent {
    fun <T> instance(): ReplayingShare<T> = ReplayingShare.instance()

    fun <T> of(cachedValue: T): ReplayingShare<T> = ReplayingShare.createWithDefault(cachedValue!!)
}
