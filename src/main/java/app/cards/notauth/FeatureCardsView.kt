package app.cards.notauth

import app.confirmation.NamedFlow
import app.router.BaseView
import app.wallet4.WalletAvailabilityError
import app.wallet4.WalletPrecondition
import b40.j_2

/**
 * Mirrors FeatureCardsSource's observe methods, adding loading, retry, empty and card display
 * controls.
 */
interface FeatureCardsView : BaseView {
    /**
     * Show loading.
     */
    fun showLoading()

    /**
     * Hide loading.
     */
    fun hideLoading()

    /**
     * Show empty state.
     */
    fun showEmptyState()

    /**
     * Show retry button.
     */
    fun showRetryButton()

    /**
     * Hide retry button.
     */
    fun hideRetryButton()

    /**
     * Observes cards.
     */
    fun observeCards(): j_2<NamedFlow>

    /**
     * Takes the wallet availability error to observe cards for.
     */
    fun observeCardsFor(error: WalletAvailabilityError): j_2<NamedFlow>

    /**
     * Show cards.
     */
    fun showCards(cards: List<WalletPrecondition>)

    /** observeCards under the name that the not-logged-in cards interactor asks its router by. */
    fun flowToOutdatedCardShortcutHelp(): j_2<NamedFlow> = observeCards()

    /** observeCardsFor under the name that the not-logged-in cards interactor asks its router by. */
    fun flowToWalletGeneralErrorNotification(error: WalletAvailabilityError): j_2<NamedFlow> = observeCardsFor(error)
}

/** The not-logged-in cards router under the name that its interactor imports it by. */
typealias NotAuthenticatedCardsRouter = FeatureCardsView
