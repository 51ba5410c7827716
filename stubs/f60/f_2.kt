// kotlinx.coroutines' cancellable resume under a short name: b resumes a continuation cancellably.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package f60

import kotlin.coroutines.Continuation
import kotlinx.coroutines.internal.resumeCancellableWith

object f_2 {
    @JvmStatic
    fun <T> b(continuation: Continuation<T>, result: Result<T>, onCancellation: ((cause: Throwable) -> Unit)?) =
        continuation.resumeCancellableWith(result, onCancellation)
}
