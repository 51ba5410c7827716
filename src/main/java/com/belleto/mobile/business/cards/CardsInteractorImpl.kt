/*
 * Drives the cards screen from the wallet onboarding state held in the onboarding repository. On
 * activation it subscribes once to that state stream and splits it into three derived flows,
 * merged with a relay fed by onStateChanged, all yielding CardsNodeState values. Each state
 * becomes a router call: toggling a button, showing cards eligible for digitization, or showing
 * digitized cards with unmet wallet preconditions. The router must be attached before activation,
 * since the handlers call requireRouter.
 */
package com.belleto.mobile.business.cards

import cards.CardsNode
import app.cards.Card
import app.cards.CardsScreen as CardsRouter
import app.cards.CardsView
import com.jakewharton.rxrelay2.PublishRelay
import com.belleto.mobile.business.onboarding.WalletOnboardingState
import functional.util.Absent
import functional.util.Optional
import functional.util.Present
import functional.subscribeTo
import functional.toOptional
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import app.navigation.StateListener
import app.onboarding3.OnboardingRepository
import app.router.LazyStreamProvider
import app.router.RouterInteractor
import app.router.StreamProvider
import app.wallet4.WalletPrecondition
import app.wallet4.WalletPreconditionResult as WalletPreconditionsSatisfaction
import app.cards3.getDigitizableCardIds as filterDigitizableCards

class CardsInteractorImpl(
    private val onboardingRepository: OnboardingRepository,
    val observeAllCards: LazyStreamProvider<List<Card>>,
    val isDeviceEligibleForWallet: StreamProvider<Single<Boolean>>,
    val isWalletPreconditionsSatisfied: StreamProvider<Single<WalletPreconditionsSatisfaction>>
) : RouterInteractor<CardsRouter>(), CardsView, StateListener {

    /**
     * A PublishRelay never terminates, so merging it keeps the node-state stream open after the
     * onboarding stream completes. Values pushed before onActivate subscribes are dropped.
     */
    private val stateChangeStream = PublishRelay.create<CardsNodeState>()

    /**
     * Dismisses the router's dialog, then pushes ShowCardsList(true), which the onActivate handler
     * turns into setButtonEnabled(true).
     */
    override fun onStateChanged() {
        requireRouter().dismissDialog()

        stateChangeStream.accept(
            CardsNodeState.ShowCardsList(
                dismissOnboarding = true
            )
        )
    }

    override fun onActivate() {
        super.onActivate()

        // takeUntil passes the first state other than NOT_COMPLETED and then completes the source.
        // publish lets the three flows in mergeNodeStates share that single subscription.
        val cardsNodeStates = onboardingRepository
            .observeWalletOnboardingState()
            .distinctUntilChanged()
            .takeUntil {
                it.isOnboardingFinished()
            }
            .publish {
                it.mergeNodeStates()
            }
            // emit an initial state right away so the previous node is not left waiting
            .startWith(
                if (onboardingRepository.walletOnboardingWelcomeWasShownToUser()) {
                    // Example: if the welcome was shown, OnboardingNotCompleted with Absent cards
                    // makes the handler clear onboarding and show an empty eligible list.
                    // Otherwise ShowCardsList(false) disables the button.
                    CardsNodeState.OnboardingNotCompleted()
                } else {
                    CardsNodeState.ShowCardsList(
                        dismissOnboarding = false
                    )
                }
            )


        cardsNodeStates
            .subscribeTo {
                val router = requireRouter()

                when (it) {
                    is CardsNodeState.ShowCardsList -> {
                        router.setButtonEnabled(it.dismissOnboarding)
                    }
                    is CardsNodeState.OnboardingNotCompleted -> {
                        onboardingRepository.clearOnboarding()

                        // Absent, as in the initial state, maps to an empty list; Present carries
                        // the digitizable cards found in mergeNodeStates.
                        val cards = when (val eligibleCards = it.cardsEligibleForDigitization) {
                            Absent -> emptyList()
                            is Present -> eligibleCards.value
                        }

                        router.showCardsList(
                            cardsEligibleForDigitization = cards,
                            dismissOnboarding = true
                        )
                    }
                    is CardsNodeState.ResolveWalletPreconditions -> {
                        router.showDigitizedCards(
                            notSatisfiedPreconditions = it.notSatisfiedPreconditions
                        )
                    }
                }
            }
            .addTo()
    }

    /**
     * Asks the router obtained from flow() to move to the cards list and exposes the resulting
     * node as a Maybe.
     */
    override fun observeCards(): Maybe<CardsNode> {
        return flow()
            .flatMap(CardsRouter::flowToCardsList)
            .toMaybe()
    }

    /**
     * Any state other than NOT_COMPLETED counts as finished, so the takeUntil in onActivate ends
     * the source on the first such state.
     */
    private fun WalletOnboardingState.isOnboardingFinished(): Boolean {
        return this != WalletOnboardingState.NOT_COMPLETED
    }

    private fun Observable<WalletOnboardingState>.mergeNodeStates(): ObservableSource<CardsNodeState> {

        // onboarding was either completed or skipped
        val onboardingCompletedFlow = this
            .filter {
                it != WalletOnboardingState.NOT_COMPLETED
            }
            .map {
                // Emits at most once, because the upstream takeUntil lets through only one
                // finished state.
                CardsNodeState.ShowCardsList(dismissOnboarding = true)
            }

        // Only the first NOT_COMPLETED state starts this check, and on an ineligible device
        // nothing is emitted.
        val onboardingNotCompletedFlow = this
            .filter {
                it == WalletOnboardingState.NOT_COMPLETED
            }
            .take(1)
            .flatMap {
                isDeviceEligibleForWallet()
                    .flatMapObservable { isDeviceEligible ->
                        if (isDeviceEligible) {
                            // Example: digitizable lists [], [] and [a] yield ShowCardsList(true)
                            // once, because the repeated empty list is dropped. They then yield
                            // OnboardingNotCompleted(Present([a])), after which this flow
                            // completes.
                            observeAllCards()
                                .map { cards -> cards.filterDigitizableCards() }
                                .distinctUntilChanged()
                                // stops as soon as a card eligible for digitization appears
                                .takeUntil { cardsEligibleForDigitization -> cardsEligibleForDigitization.isNotEmpty() }
                                .map<CardsNodeState> { cardsEligibleForDigitization ->
                                    if (cardsEligibleForDigitization.isEmpty()) {
                                        CardsNodeState.ShowCardsList(dismissOnboarding = true)
                                    } else {
                                        CardsNodeState.OnboardingNotCompleted(cardsEligibleForDigitization.toOptional())
                                    }
                                }
                        } else {
                            Observable.empty<CardsNodeState>()
                        }
                    }
            }

        // Only COMPLETED runs the preconditions check, and only on an eligible device. A satisfied
        // result emits nothing, while an unsatisfied one emits a single ResolveWalletPreconditions
        // listing the unmet preconditions.
        val walletPreconditionsCheckFlow = this
            .filter {
                it == WalletOnboardingState.COMPLETED
            }
            .flatMap {
                isDeviceEligibleForWallet()
                    .toObservable()
                    .filter { isDeviceEligible -> isDeviceEligible }
            }
            .flatMap {
                isWalletPreconditionsSatisfied()
                    .flatMapObservable { satisfaction ->
                        when (satisfaction) {
                            WalletPreconditionsSatisfaction.Satisfied -> Observable.empty<CardsNodeState>()
                            is WalletPreconditionsSatisfaction.NotSatisfied -> Observable
                                .just<CardsNodeState>(
                                    CardsNodeState.ResolveWalletPreconditions(satisfaction.notSatisfiedPreconditions)
                                )
                        }
                    }
            }

        // Results reach the handler in whatever order the flows emit. For COMPLETED, both a
        // ShowCardsList and a ResolveWalletPreconditions can arrive.
        return Observable.merge(
            onboardingCompletedFlow,
            onboardingNotCompletedFlow,
            walletPreconditionsCheckFlow,
            stateChangeStream
        )
    }


    sealed class CardsNodeState {
        /**
         * dismissOnboarding is passed straight to setButtonEnabled.
         */
        class ShowCardsList(val dismissOnboarding: Boolean) : CardsNodeState()
        /**
         * Absent is the default used by the initial state emitted in onActivate.
         */
        class OnboardingNotCompleted(
            val cardsEligibleForDigitization: Optional<List<String>> = Absent
        ) : CardsNodeState()

        class ResolveWalletPreconditions(
            val notSatisfiedPreconditions: List<WalletPrecondition>
        ) : CardsNodeState()
    }

}
