// Kotlin's kotlin.coroutines.intrinsics under a short name: c is the suspension marker.
package l50

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

object c_2 {
    @JvmStatic
    fun c(): Any = COROUTINE_SUSPENDED
}
