/*
 * Drives the card selection screen by merging two action streams. Cancel clicks call onRefresh on
 * the interactor, and a selected card id is passed to onAccountSelected. The view first receives a
 * state listing the interactor's cards as overview models.
 */
package app.milador

import app.accounts2.AccountListSource
import app.architect.Presenter
import app.factories.toOverviewViewModel
import io.reactivex.Observable

/**
 * Presenter for the Google Pay card selection feature
 */

class GooglePayCardSelectionPresenter(
    private val interactor: AccountListSource
) : Presenter<GooglePayCardSelectionScreen, GooglePayCardSelectionViewState>() {

    override fun bindActions() {
        val cancelStream = createBinding(GooglePayCardSelectionScreen::observeCancelClicks)
            .Q(::handleCancelClick).s0().K<GooglePayCardSelectionViewState>()

        val cardSelectionStream = createBinding(GooglePayCardSelectionScreen::observeCardSelection)
            .Q { interactor.onAccountSelected(it) }.s0().K<GooglePayCardSelectionViewState>()

        val mergedStream = Observable.merge(cancelStream, cardSelectionStream)

        // The cards are mapped once, when actions are bound, so the initial state holds the list
        // as it was at that moment.
        val cards = interactor.selectableCards.map { it.toOverviewViewModel() }

        val stream = mergedStream.startWith(
            GooglePayCardSelectionViewState(
                selectableCards = cards
            )
        )

        this.bindViewState(stream)

    }

    private fun handleCancelClick(signal: Unit) {
        interactor.onRefresh()
    }
}
