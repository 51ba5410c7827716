package app.loading

import io.reactivex.functions.Function

/**
 * Maps a long value to a constant value.
 */
class ConstantValueMapper<T>(private val value: T) : Function<Long, T> {
    /**
     * The tick value is ignored; Observable.timer emits only 0L.
     */
    @Throws(Exception::class)
    override fun apply(t: Long): T = value
}
