package coroutines.helpers

import f60.f_2
import kotlin.coroutines.Continuation
import l50.b_2

/**
 * Resumes this continuation with the given exception, then rethrows it.
 */
fun Continuation<*>.resumeWithException(e: Throwable) {
    // Delegates entirely, so it also resumes and then rethrows; it never returns normally.
    resumeWithExceptionOrThrow(e)
}

/**
 * Always throws e after resuming, so code after a call never runs. The caller sees the same
 * exception the continuation received.
 */
fun Continuation<*>.resumeWithExceptionOrThrow (e: Throwable) {
    resumeWith(Result.failure(e))
    throw e
}


/**
 * Starts the given pending [Continuation] as cancellable.
 * If starting fails, [d] is resumed with the exception, which is then rethrown.
 */
inline fun Continuation<Unit>.startCancellable(d: Continuation<*>) {
    try {
        val d2 = b_2.b(this)
        // Passes null where startCoroutineCancellable passes its onCancellation handler.
        f_2.b(d2, Result.success(Unit), null)
    } catch (e: Throwable) {
        // Anything thrown while starting is resumed into d and then rethrown to the caller.
        d.resumeWithException(e)
    }
}

/**
 * Starts this suspending lambda with [r] as receiver in a cancellable way, completing [c].
 * [onCancellation] is handed on to the cancellable resume.
 */
fun <R, T> (suspend R.() -> T).startCoroutineCancellable(r: R, c: Continuation<T>, onCancellation: ((cause: Throwable) -> Unit)? = null) {
    try {
        val d2 = b_2.b(b_2.a(this, r, c))
        f_2.b(d2, Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        c.resumeWithException(e)
    }
}
