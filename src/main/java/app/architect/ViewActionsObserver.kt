/*
 * Forwards each view action into the presenter's relay subject, which stays open across views
 * attached one after another.
 */
package app.architect

import io.reactivex.observers.DisposableObserver
import app.pubsub.PublishSubject

internal class ViewActionsObserver<A : Any>(private val subject: PublishSubject<A>) : DisposableObserver<A>() {
    override fun onError(e: Throwable) = throwError(e)

    /**
     * Ignored, so the relay keeps serving the next view.
     */
    override fun onComplete() = Unit

    override fun onNext(t: A) = subject.accept(t)

    private fun throwError(e: Throwable): Nothing = throw IllegalStateException("View actions must not throw errors", e)
}
