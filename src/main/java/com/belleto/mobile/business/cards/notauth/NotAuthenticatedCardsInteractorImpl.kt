/*
 * Turns the local repository's digitized card count into one of three flow states and passes each
 * state to the attached router. The stream starts with a state taken from the cached count, so the
 * router gets a state before the repository emits. After that, a count above zero gives the cards
 * list state, possibly followed by a state listing unmet wallet preconditions. Every router call
 * goes through requireRouter(), so the router must be attached before onActivate2 or the listeners
 * run.
 */
package com.belleto.mobile.business.cards.notauth

import app.cards.CardsRepository
import app.cards.notauth.FeatureCardsSource
import app.cards.notauth.NotAuthenticatedCardsRouter
import app.cards2.CardsRenderer
import app.confirmation.Flow
import app.confirmation.NamedFlow
import app.navigation.StateListener
import app.router.RouterInteractor
import app.router.StreamProvider
import app.wallet4.WalletAvailabilityError
import app.wallet4.WalletPrecondition
import app.wallet4.WalletPreconditionResult
import functional.util.subscribeBy
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

class NotAuthenticatedCardsInteractorImpl(
    private val localCardsRepository: CardsRepository,
    private val isWalletPreconditionsSatisfied: StreamProvider<Single<WalletPreconditionResult>>
) : RouterInteractor<NotAuthenticatedCardsRouter>(),
    FeatureCardsSource,
    StateListener,
    CardsRenderer {

    override fun onStateChanged() {
        requireRouter().hideRetryButton()
    }

    /**
     * Object states compare by identity. ResolveWalletPreconditionsState is a plain class, so
     * every instance counts as a new value for distinctUntilChanged.
     */
    private sealed class FlowState {
        object CardsListState : FlowState()
        object EmptyState : FlowState()
        class ResolveWalletPreconditionsState(val notSatisfiedPreconditions: List<WalletPrecondition>) : FlowState()
    }

    override fun onActivate2() {
        super.onActivate2()

        // The first distinctUntilChanged keeps a repeated count from restarting the precondition
        // check. switchMap drops a pending check when the count changes: if the count goes from 2
        // to 0, EmptyState replaces it. Filtering the Single gives an empty Maybe when
        // preconditions are satisfied, so only CardsListState is emitted.
        localCardsRepository.observeDigitizedCardCount()
            .distinctUntilChanged()
            .switchMap { digitizedCardCount ->
                when {
                    // Concat keeps the order: the cards list comes first, the preconditions node only after it
                    digitizedCardCount > 0 -> Observable.concat(
                        Observable.just(FlowState.CardsListState),
                        isWalletPreconditionsSatisfied()
                            .filter { it is WalletPreconditionResult.NotSatisfied }
                            .map { FlowState.ResolveWalletPreconditionsState((it as WalletPreconditionResult.NotSatisfied).notSatisfiedPreconditions) }
                            .toObservable()
                    )
                    else -> Observable.just(FlowState.EmptyState)
                }
            }
            .startWith(
                if (localCardsRepository.getCachedCardCount() > 0) {
                    // A cached count of 0 or below seeds EmptyState.
                    FlowState.CardsListState
                } else {
                    FlowState.EmptyState
                }
            )
            .distinctUntilChanged()
            .subscribeBy(
                onNext = {
                    when (it) {
                        // The trailing distinctUntilChanged keeps a repeated object state from
                        // reaching the router twice in a row. With a cached count of 3, the seed
                        // and the repository's count of 3 both give CardsListState, but only one
                        // router call runs.
                        FlowState.CardsListState -> requireRouter().showEmptyState()
                        FlowState.EmptyState -> requireRouter().hideLoading()
                        is FlowState.ResolveWalletPreconditionsState -> requireRouter().showCards(it.notSatisfiedPreconditions)
                    }
                }
            )
            .addOnMainTo(this)
    }

    /**
     * Resume and pause both call showLoading.
     */
    val cardsRouterListener = object : Flow {
        override fun onResume() {
            requireRouter().showLoading()
        }

        override fun onPause() {
            requireRouter().showLoading()
        }
    }

    /**
     * Resume and pause both call showRetryButton.
     */
    val walletRouterListener = object : Flow {
        override fun onResume() {
            requireRouter().showRetryButton()
        }

        override fun onPause() {
            requireRouter().showRetryButton()
        }
    }

    override fun renderCards(notSatisfiedPreconditions: List<WalletPrecondition>) = requireRouter().showCards(notSatisfiedPreconditions)

    /**
     * Each router emitted by flow() is mapped through flowToOutdatedCardShortcutHelp. Any Maybe
     * that completes empty adds nothing to the result.
     */
    override fun observeCards(): b40.j_2<NamedFlow> = b40.j_2.from(flow()
        .flatMapMaybe(NotAuthenticatedCardsRouter::flowToOutdatedCardShortcutHelp))

    /**
     * The same mapping as observeCards, passing the given error to
     * flowToWalletGeneralErrorNotification.
     */
    override fun observeCardsFor(error: WalletAvailabilityError): b40.j_2<NamedFlow> = b40.j_2.from(flow()
        .flatMapMaybe { it.flowToWalletGeneralErrorNotification(error) })
}
