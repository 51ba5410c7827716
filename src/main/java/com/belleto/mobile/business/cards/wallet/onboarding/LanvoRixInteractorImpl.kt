/*
 * Runs the wallet onboarding flow as a sequence of steps. On activation it reads the onboarding
 * state and the wallet preconditions once, may wipe all wallet cards, and picks a step list for
 * the resulting state. It then drives the steps through signals pushed into a relay, which
 * ActiveStateIndexReducer folds into step positions. A failure before the steps are chosen cancels
 * the onboarding, and so does a back press. Cancelling applies CANCELED to the stored state and
 * notifies the listener.
 */
package com.belleto.mobile.business.cards.wallet.onboarding

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import com.belleto.mobile.business.onboarding.WalletOnboardingState
import functional.util.safeSubscribe
import app.wallet4.WalletPrecondition
import app.wallet4.WalletPreconditionResult as WalletPreconditionsSatisfaction
import app.onboarding3.OnboardingRepository
import wallet.onboarding.ActiveStateIndexReducer
import wallet.onboarding.OnboardingFlowRouter
import wallet.onboarding.OnboardingListener
import wallet.onboarding.OnboardingStateApplier
import wallet.onboarding.OnboardingStateObserver
import wallet.onboarding.OnboardingStep
import wallet.onboarding.OnboardingStepSelector
import wallet.onboarding.OnboardingSteps
import wallet.onboarding.StepIndexInRange
import wallet.onboarding.StepNavigator
import wallet.onboarding.OnboardingRouter as WalletOnboardingRouter
import app.router.RouterInteractor
import app.router.StreamProvider
import app.pubsub.PublishRelay
import app.confirmation.Flow
import io.reactivex.observers.DisposableSingleObserver
import java.util.concurrent.atomic.AtomicInteger

class LanvoRixInteractorImpl(

    val onboardingRepository: OnboardingRepository,
    private val walletOnboardingPluginRegistry: OnboardingSteps,
    val onboardingListener: OnboardingListener,
    private val tutorialEnabled: Boolean,
    private val isWalletPreconditionsSatisfied: StreamProvider<Single<WalletPreconditionsSatisfaction>>,
    val deleteAllWalletCards: StreamProvider<Completable>

) : RouterInteractor<WalletOnboardingRouter>(), OnboardingFlowRouter, StepNavigator, Flow {

    /**
     * Carries step-change signals that the scan in onActivate folds into step positions; pushing 1
     * requests a step.
     */
    private val activeStepChangeStream = PublishRelay.create<Int>()

    /** The step changes under the name the step selector pushes them by. */
    val stepChangeStream get() = activeStepChangeStream

    /**
     * Read in onPause, where a negative value makes a pause push 1 into the step stream.
     */
    val activeStepIndex = AtomicInteger()

    override fun onStart() {
        activeStepChangeStream.accept(-1)
    }

    override fun onActivate() {
        super.onActivate()

        // Each source is read once: the preconditions Single and the first emitted onboarding
        // state. zip waits for both.
        Singles.zip(
                isWalletPreconditionsSatisfied(),
                onboardingRepository.observeWalletOnboardingState().firstOrError()
            )
            .flatMap { (preconditionsSatisfaction, onboardingState) ->
                if (onboardingState == WalletOnboardingState.COMPLETED &&
                    preconditionsSatisfaction is WalletPreconditionsSatisfaction.NotSatisfied &&
                    preconditionsSatisfaction.notSatisfiedPreconditions.contains(WalletPrecondition.SECURE_LOCK_SCREEN)
                ) {
                    deleteAllWalletCards()
                        .andThen(onboardingRepository.observeWalletOnboardingState().firstOrError())
                } else {
                    Single.just(onboardingState)
                }
            }
            .map { state ->
                getStepsForOnboardingState(state)
            }
            .subscribeWith(object : DisposableSingleObserver<List<() -> OnboardingStep>>() {
                override fun onSuccess(steps: List<() -> OnboardingStep>) {
                    // scan emits its seed of -1 to 1 first, and skip(1) drops it, so only values
                    // reduced from real signals reach the selector. takeWhile ends the stream once
                    // StepIndexInRange rejects a value for this step list.
                    activeStepChangeStream
                        .scan(-1 to 1, ActiveStateIndexReducer.instance)
                        .skip(1L)
                        .takeWhile(StepIndexInRange(steps))
                        .flatMap(OnboardingStepSelector(this@LanvoRixInteractorImpl, steps))
                        .subscribeWith(OnboardingStateObserver(this@LanvoRixInteractorImpl))
                        .untilInteractorDeactivated()

                    // the first step is requested only after the whole stream has been subscribed
                    activeStepChangeStream.accept(1)
                }

                override fun onError(e: Throwable) {
                    // A failure in reading the state, checking preconditions, wiping the cards or
                    // choosing the steps cancels the onboarding instead of showing steps.
                    forceCancelOnboarding()
                }
            })
            .untilInteractorDeactivated()
    }

    override fun onBackPressed() = forceCancelOnboarding()

    /**
     * Applies CANCELED to the latest stored state in a fire-and-forget subscription. Without
     * waiting for that to finish, it tells the listener the onboarding was canceled.
     */
    fun forceCancelOnboarding() {
        // intentionally not tied to the interactor lifecycle
        onboardingRepository.observeWalletOnboardingState()
            .take(1L)
            .flatMapCompletable(OnboardingStateApplier(this, WalletOnboardingState.CANCELED))
            .safeSubscribe()

        // The subject is the constant CANCELED, so only the CANCELED branch runs, and the listener
        // always hears walletOnboardingCanceled.
        when (WalletOnboardingState.CANCELED) {
            // Redundant 'when' cases for exhaustiveness check
            WalletOnboardingState.NOT_COMPLETED -> throw IllegalStateException("Cannot change state to ${WalletOnboardingState.CANCELED}")
            WalletOnboardingState.CANCELED -> onboardingListener.walletOnboardingCanceled()
            WalletOnboardingState.COMPLETED -> onboardingListener.walletOnboardingCompleted()
        }
    }

    override fun onPause() {
        route().closeFlow()

        if (activeStepIndex.get() < 0) {
            activeStepChangeStream.accept(1)
        }
    }

    override fun onResume() {
        // intentionally not tied to the interactor lifecycle
        onboardingRepository.observeWalletOnboardingState()
            .take(1L)
            .flatMapCompletable(OnboardingStateApplier(this, WalletOnboardingState.CANCELED))
            .safeSubscribe()

        when (WalletOnboardingState.CANCELED) {
            // Redundant 'when' cases for exhaustiveness check
            WalletOnboardingState.NOT_COMPLETED -> throw IllegalStateException("Cannot change state to ${WalletOnboardingState.CANCELED}")
            WalletOnboardingState.CANCELED -> onboardingListener.walletOnboardingCanceled()
            WalletOnboardingState.COMPLETED -> onboardingListener.walletOnboardingCompleted()
        }
    }

    override fun onSkip() {
        activeStepChangeStream.accept(1)
    }

    override fun onComplete() {
        route().toCancelConfirmation()
    }

    /**
     * The state passed in is the one read after any wallet wipe in onActivate. NOT_COMPLETED gets
     * alternativeSteps and CANCELED gets extraSteps. COMPLETED gets steps when tutorialEnabled is
     * set, and fallbackSteps otherwise.
     */
    fun getStepsForOnboardingState(state: WalletOnboardingState): List<() -> OnboardingStep> {
        val registry = walletOnboardingPluginRegistry
        return when (state) {
            WalletOnboardingState.NOT_COMPLETED -> registry.alternativeSteps
            WalletOnboardingState.CANCELED -> registry.extraSteps
            WalletOnboardingState.COMPLETED -> {
                if (tutorialEnabled) registry.steps
                else registry.fallbackSteps
            }
        }
    }
}
