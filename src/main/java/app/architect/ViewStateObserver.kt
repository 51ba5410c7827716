/*
 * Copies each view state into the presenter's BehaviorSubject, which replays the latest state to a
 * view attached later.
 */
package app.architect

import io.reactivex.observers.DisposableObserver
import io.reactivex.subjects.BehaviorSubject

internal class ViewStateObserver<VS : Any>(
    private val subject: BehaviorSubject<VS>
) : DisposableObserver<VS>() {

    override fun onNext(t: VS) {
        subject.onNext(t)
    }

    override fun onError(e: Throwable): Unit = throwError(e)

    /**
     * Ignored, so the subject keeps its last state for rendering.
     */
    override fun onComplete() {
        // no-op
    }

    private fun throwError(e: Throwable): Nothing =
        throw IllegalStateException("ViewState observable must not reach error state - onError()", e)
}
