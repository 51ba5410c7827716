package cardlist

import app.cards.Card
import app.cards.domain.CardsRequest
import app.confirmation.NamedFlow
import app.device3.EligibilityResult
import app.wallet4.WalletAvailabilityError
import functional.util.QueryResult
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import wallet.onboarding.OnboardingFlowRouter

/**
 * The logged-in cards list's interactor (CardsListInteractorImpl) as its presenters and the cards
 * list flow (its end node, cards.CardsNode) ask it: the customer's cards and their query, the
 * card actions, the wallet's visibility and the list's flows (a card's details, its activation,
 * its enrolling into the wallet, the list's dialogs).
 */
interface CardsListInteractor : app.cards2.CardsView, app.navigation2.Reloadable, cards.CardsNode,
    CardActivationHandler {
    fun isLoading(): Boolean
    fun observeCardsState(): Observable<QueryResult>
    fun observeAllCards(): Observable<List<Card>>
    fun deleteCard(digitizedCardId: String)
    fun hideCards()
    fun navigateBack(): Completable
    fun observeVisibility(): Observable<Pair<EligibilityResult.IneligibleReason, Boolean>>
    fun onRefreshRequested()

    /** Opens the card ordering (the cards list's order card button). */
    fun onStart()

    // The card actions under the names the cards list's base presenter calls them by.
    override fun observeCards(): Observable<List<Card>> = observeAllCards()
    override fun removeCard(cardId: String) = deleteCard(cardId)
    override fun renameCard(cardId: String) = cardActivationRequested(cardId)
}
