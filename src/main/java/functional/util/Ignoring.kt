package functional.util

import io.reactivex.Completable

/**
 * Runs the block and drops any exception it throws (logged as a warning).
 */
inline fun ignoringExceptions(block: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        logw("Ignored: $e")
    }
}

/**
 * Subscribes and drops the result; an error is logged as a warning.
 */
fun Completable.ignoreCompletableResult() {
    subscribe({}, { logw("Ignored: $it") })
}

fun logw(message: String) {
    android.util.Log.w("App", message)
}

/** A callback that ignores its value (the category update's success, which stores nothing). */
fun <T> doNothing(): (T) -> Unit = {}
