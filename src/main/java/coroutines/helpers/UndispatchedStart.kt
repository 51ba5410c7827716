package coroutines.helpers

import d60.l0_2
import d60.o1_2
import d60.x_2
import f60.t_2
import f60.u_2
import f60.z_2
import kotlin.coroutines.Continuation
import l50.c_2
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import m50.h_2

/**
 * Starts this block immediately in the current thread until its first suspension point,
 * running it within the thread context of [completion].
 */
fun <R, T> (suspend R.() -> T).startCoroutineUndispatched(receiver: R, completion: Continuation<T>) {
    // Both the failure and success paths resume wrappedCompletion, never completion directly.
    val wrappedCompletion = h_2.a(completion)
    val result = try {
        val context = completion.context
        val oldValue = z_2.c(context, null)
        try {
            (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, wrappedCompletion)
        } finally {
            // In finally so oldValue goes back to z_2.a even when the block throws.
            z_2.a(context, oldValue)
        }
    } catch (e: Throwable) {
        // A throw is delivered as a failure, not propagated. The return stops a second resume on
        // the success path.
        wrappedCompletion.resumeWith(Result.failure(e))
        return
    }
    // Checked by identity. Any other result is resumed as success.
    if (result !== c_2.c())
        wrappedCompletion.resumeWith(Result.success(result as T))
}

/**
 * Runs [block] with [expectedResult] as receiver in this coroutine without dispatching.
 * Returns the suspension marker when the block suspends or the coroutine still waits for its children,
 * otherwise the final state; a failed state is thrown.
 */
internal fun <T, R> t_2<T>.invokeUndispatched(expectedResult: R, block: suspend R.() -> T): Any? {
    val result = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(expectedResult, this)
    } catch (e: Throwable) {
        // A throw becomes an x_2 value and takes the same path as a returned result.
        x_2(e)
    }
    // the block suspended
    if (result === c_2.c()) return c_2.c()

    // Both checks below act on what V returns, not on the raw result.
    val state = V(result)

    // completing, but still waiting for children
    if (state === o1_2.b) return c_2.c()
    if (state is x_2) {
        val exception = state.a
        val uCont = c
        // The exception goes through u_2.a only when l0_2.d() is true and c is a CoroutineStackFrame.
        // Otherwise it is thrown unchanged.
        throw if (l0_2.d() && uCont is CoroutineStackFrame) u_2.a(exception, uCont) else exception
    }
    return o1_2.h(state)
}
