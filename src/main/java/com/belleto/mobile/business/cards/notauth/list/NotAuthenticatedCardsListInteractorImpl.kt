/*
 * Forwards card list actions to injected providers and to the CardsPresenter router, and supplies
 * the card list filtered for the logged-in customer. One shared stream of all cards, built at
 * construction, feeds both the list and the card lookup in activateCard. Each subscription is tied
 * to this interactor through addOnMainTo(this). Wallet payments get cardActionsListener, which
 * sends messages to the router and precondition lists to the CardsRenderer listener.
 */
package com.belleto.mobile.business.cards.notauth.list

import app.cards.Card
import app.cards.WalletView
import app.cards2.CardsPresenter
import app.cards2.CardsRenderer
import app.cards2.CardsView
import app.factories.core3.CustomerProfileRepository
import app.replay.replayingShare
import app.router.LazyStreamProvider
import app.router.ResultMapper
import app.router.RouterInteractor
import app.router.StreamProvider
import app.wallet.promotion.PaymentWarningView
import app.wallet4.WalletPrecondition
import functional.util.Absent
import functional.util.Optional
import functional.util.Some
import functional.util.subscribeBy
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

class NotAuthenticatedCardsListInteractorImpl(
    private val customerRepository: CustomerProfileRepository,
    private val observeAllCards: LazyStreamProvider<List<Card>>,
    private val startWalletPayment: @JvmSuppressWildcards ResultMapper<Pair<WalletView, String>, Disposable>,
    private val replenishPaymentTokens: StreamProvider<Completable>,
    private val listener: CardsRenderer,
    private val deleteWalletCard: ResultMapper<String, Single<Boolean>>,
    private val isBioWalletUpdatePromotionNeeded: StreamProvider<Observable<Boolean>>
) : RouterInteractor<CardsPresenter>(),
    CardsView,
    PaymentWarningView {

    override fun showPaymentWarning() = requireRouter().onRefresh()

    override fun openCard(digitizedCardId: String) {
        // The Disposable from starting the payment is tied to this interactor.
        startWalletPayment(cardActionsListener to digitizedCardId)
            .addOnMainTo(this)
    }

    override fun onActivate2() {
        // Token replenishment is subscribed without handlers on each activation.
        replenishPaymentTokens()
            .subscribeBy()
            .addOnMainTo(this)
    }

    override fun removeCard(digitizedCardId: String) {
        // The Boolean result of the delete is not used.
        deleteWalletCard(digitizedCardId)
            .subscribeBy()
            .addOnMainTo(this)
    }

    override fun blockCard(cardId: String) = requireRouter().onCardRemoved(cardId)

    /**
     * take(1) ends the subscription after the first list. A card is matched when its brandName
     * equals cardId, and if no card matches, nothing is routed.
     */
    override fun activateCard(cardId: String) {
        allCardsStream
            .take(1)
            .subscribeBy(
                onNext = { allCards ->
                    val card = allCards.find { it.brandName == cardId }

                    if (card != null) {
                        // The found card's accountOwnerId is passed along with the id.
                        routeWhenActive { onCardRenamed(cardId, card.accountOwnerId) }
                    }
                }
            )
            .addOnMainTo(this)
    }

    override fun renameCard(cardId: String) = requireRouter().onCardSelected(cardId)

    override fun observeCardsEnabled(): Observable<Boolean> = isBioWalletUpdatePromotionNeeded()

    /**
     * switchMap re-filters the shared stream for each new customer id, and distinctUntilChanged
     * skips repeats of the same id.
     */
    override fun observeCards(): Observable<List<Card>> = customerRepository.observeLoggedInCustomerId()
        .distinctUntilChanged()
        .switchMap { customerIdContainer -> observeCardsForCustomer(customerIdContainer) }

    override fun refreshCards() = requireRouter().onBack()

    /**
     * observeAllCards() is invoked once, when the instance is constructed.
     */
    private val allCardsStream: Observable<List<Card>> =
        observeAllCards().replayingShare()

    private val cardActionsListener = object : WalletView {
        override fun showMessage(digitizedCardId: String) {
            requireRouter().onCardBlocked(digitizedCardId)
        }

        override fun showCards(notSatisfiedPreconditions: List<WalletPrecondition>) = listener.renderCards(notSatisfiedPreconditions)
    }

    private fun observeCardsForCustomer(customerIdContainer: Optional<String>): Observable<List<Card>> = when (customerIdContainer) {
        is Some -> allCardsStream
            .map { cardsList ->
                val customerId = customerIdContainer.value
                // A card is kept if it is owned by the customer or is digitized. For customer A, a
                // card owned by A and a digitized card owned by B stay, while B's card that is not
                // digitized is dropped.
                cardsList.filter { card ->
                    card.accountOwnerId == customerId || card.isDigitized
                }
            }
        // With no logged-in customer, a single empty list is emitted.
        Absent -> Observable.just(emptyList())
    }
}
