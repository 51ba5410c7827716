package app.loading

import app.pubsub.PublishSubject
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class MessageDisplayController {

    private val sharedMessageRenderStream: PublishSubject<Unit> = PublishSubject.create()

    fun dismiss() {
        sharedMessageRenderStream.onNext(Unit)
    }

    /**
     * The forms that the list plugins call: show a message and dismiss it after the default delay,
     * or end the shown message's stream early.
     */
    fun <T> displayMessages(startWith: T, dismissWith: T): Observable<T> =
        messageDisplayStream2(startWith, dismissWith)

    fun cancelMessagesDismiss() = dismiss()

    /** The stream under the name the payment request's presenter calls it by. */
    fun <T> displayMessage(startWith: T, dismissWith: T): Observable<T> = messageDisplayStream2(startWith, dismissWith)

    /** The stream under the name the transfer presenter calls it by. */
    fun <T> messageDisplayStream(startWith: T, dismissWith: T): Observable<T> = messageDisplayStream2(startWith, dismissWith)

    /** The same stream under the names the login screen's presenter gives its values. */
    fun <T> messageDisplayStream2(displayedValue: T, dismissedValue: T, delayMs: Int): Observable<T> =
        messageDisplayStream2(startWith = displayedValue, dismissWith = dismissedValue, dismissDelayInMillis = delayMs.toLong())

    /** The same stream under the names the PIN entry's presenter gives its values. */
    fun <T> display(message: T, ifCollision: T): Observable<T> = messageDisplayStream2(message, ifCollision)

    /** The same stream under the names the push preferences' presenter gives its values. */
    fun <T> messageDisplayStream2(message: T, resetMessage: T): b40.o_2<T> =
        b40.o_2.from(messageDisplayStream2(startWith = message, dismissWith = resetMessage))

    fun <T> messageDisplayStream2(
        startWith: T,
        dismissWith: T,
        dismissDelayInMillis: Long = 3500
    ): Observable<T> {
        // Emitted at call time, so every stream built earlier stops through takeUntil before this
        // one is subscribed.
        sharedMessageRenderStream.onNext(Unit)
        // Emits startWith at once, then dismissWith after the delay (3500 ms by default), then
        // completes; dismiss() ends it early.
        return Observable.timer(dismissDelayInMillis, TimeUnit.MILLISECONDS)
            .map(ConstantValueMapper(dismissWith))
            .startWith(startWith)
            .takeUntil(sharedMessageRenderStream)
    }
}
