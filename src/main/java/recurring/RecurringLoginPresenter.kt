package recurring

import app.architect.Presenter
import app.navigation.AlternativeLoginTarget
import functional.util.Optional
import io.reactivex.Observable

/**
 * Shows the stored customer's name on the recurring login and hands a click on the alternative login
 * to the route that the recurring login's builder was given.
 */
class RecurringLoginPresenter(
    private val customerKey: Optional<String>,
    private val routeToAlternativeLogin: (AlternativeLoginTarget) -> Unit
) : Presenter<RecurringLoginEvents, Optional<String>>() {

    override fun bindIntents() {
        val alternativeLogin = createBinding(RecurringLoginEvents::observeAlternativeLoginClicks)
            .doOnNext { routeToAlternativeLogin(AlternativeLoginTarget) }
            .ignoreElements()
            .toObservable<Optional<String>>()
        bindViewState(Observable.merge(Observable.just(customerKey), alternativeLogin))
    }
}
