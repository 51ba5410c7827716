package functional.util

import java.util.concurrent.TimeUnit

/**
 * A length of time in a unit, as RxJava's timers and delays take it.
 */
data class TimeSpan(val time: Long, val unit: TimeUnit) {
    val amount: Long
        get() = time
}
