/*
 * Forwards each login click to the interactor's loginRequested; ignoreElements then drops the
 * click, so the stream bound as view state never emits a state.
 */
package factories.beta

import app.architect.Presenter
import app.di.cards.CardsInteractor

class NotAuthenticatedEmptyCardsPresenter(
    private val interactor: CardsInteractor
) : Presenter<NotAuthenticatedEmptyCardsView, NotAuthenticatedEmptyCardsViewState>() {

    override fun onViewReady() {

        val loginObservable = action(NotAuthenticatedEmptyCardsView::observeLoginClicks)
            .doOnNext { interactor.loginRequested() }
            .ignoreElements()
            .toObservable<NotAuthenticatedEmptyCardsViewState>()

        bindViewState(loginObservable)
    }
}
