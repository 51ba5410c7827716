// ThreeTen backport's Instant under a short name: N is now, X adds seconds, a0 gives epoch milliseconds.
package z60

import org.threeten.bp.Instant

class c_2 private constructor(private val instant: Instant) {
    fun X(seconds: Long): c_2 = c_2(instant.plusSeconds(seconds))

    fun a0(): Long = instant.toEpochMilli()

    companion object {
        @JvmStatic
        fun N(): c_2 = c_2(Instant.now())
    }
}
