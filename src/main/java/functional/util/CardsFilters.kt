package functional.util

import io.reactivex.disposables.CompositeDisposable

object CardsFilters {

    /**
     * A composite that is already disposed: a holder starts detached with it.
     */
    /**
     * The cards list calls this as it shows a card's warning (blocked card, payment tokens low or
     * used up); nothing in the app observes it.
     */
    fun onWarningShown() {}

    fun disposedCompositeDisposable(): CompositeDisposable = CompositeDisposable().apply { dispose() }

    /** The customer's navigation as the flow node that the generic push notification's flow ends on. */
    fun toCardsFilters(navigation: app.flow.NavigationFlowTarget): app.flow2.FlowNode = navigation

    /** Maybe.safeSubscribe under the form the account selection calls it in. */
    fun <T> subscribeSafely(maybe: io.reactivex.Maybe<T>, onComplete: () -> Unit, onSuccess: (T) -> Unit) =
        maybe.safeSubscribe(onComplete, onSuccess)
}
