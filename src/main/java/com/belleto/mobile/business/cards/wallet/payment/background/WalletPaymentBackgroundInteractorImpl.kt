/*
 * Sets up background wallet behaviour for the cards screen while its router is active. onActivate
 * starts several Rx subscriptions, each handed to disposeOnDeactivate. Wallet transaction events
 * update cards on the router and are also mapped to general errors, which are merged with the
 * repository's own error stream and drive handleGeneralErrors. Other subscriptions set the active
 * flag from digitization results, tie device-unlock and preferred-payment registration to app
 * lifecycle events, choose a default card, and reset a cumulative limit on each session
 * acquisition. The remaining overrides forward results and session registration to the router or
 * flow.
 */
package com.belleto.mobile.business.cards.wallet.payment.background

import app.cards.Card
import app.cards.CardsRepository as LocalCardsRepository
import app.cards.DigitizationResult.ProvisionCompleted
import app.cards.DigitizationResult.ProvisionFailed
import com.belleto.mobile.business.cards.wallet.payment.result.PaymentResult
import app.device3.ActivityLifecycleEvent
import app.lockscreen.ActivityLifecycleMonitor
import app.device3.DeviceRepository
import app.device3.EligibilityResult as WalletEligibility
import app.device3.isAppRunning
import functional.util.Either
import functional.subscribeBy
import functional.toRight
import app.router.BaseView
import interactor.ObservableUseCase
import app.router.RouterInteractor
import app.router.StreamProvider as UseCase
import io.reactivex.Completable
import io.reactivex.Maybe
import app.wallet5.WalletPaymentFlowResult
import io.reactivex.Observable
import io.reactivex.Single
import app.wallet5.PaymentResultView
import app.wallet5.WalletPaymentBackNavigation
import app.wallet5.WalletPaymentResultSource
import app.wallet5.WalletPaymentTransactionEvent
import app.cards.active.ActiveCardFinder
import app.cards.active.CardsView
import factory.session.SessionStateStore as FullSessionAcquisitionStream
import factory.session.SessionListenerRegistry
import app.wallet4.WalletCardsSource as TransactionBackgroundEventStream
import app.wallet4.WalletAvailabilityError as WalletGeneralError
import app.wallet4.WalletGeneralErrorEvent
import app.wallet4.PaymentEvent as WalletLog
import app.wallet3.WalletLogRepository
import app.wallet4.WalletRepository

class WalletPaymentBackgroundInteractorImpl(
    private val walletRepository: WalletRepository,
    private val walletLogRepository: WalletLogRepository,
    private val localCardsRepository: LocalCardsRepository,
    private val deviceRepository: DeviceRepository,
    private val activityLifecycleMonitor: ActivityLifecycleMonitor,
    private val fullSessionAcquisitionStream: FullSessionAcquisitionStream,
    private val transactionBackgroundEventStream: TransactionBackgroundEventStream,
    private val listener: WalletPaymentBackNavigation,
    private val deleteWallet: UseCase<Completable>,
    private val deleteAllWalletCards: UseCase<Completable>,
    private val observeAllCards: ObservableUseCase<List<Card>>
) : RouterInteractor<CardsView>(),
    WalletPaymentResultSource,
    PaymentResultView,
    SessionListenerRegistry {

    /**
     * showLoading at the end is hidden again only by registerListener.
     */
    override fun onActivate() {
        //
        // Payment event handling
        //
        val transactionEventStream = transactionBackgroundEventStream
            .observeWalletCards()
            .share()

        // The stream is shared so this subscriber and the error mapping below use one upstream
        // subscription. The second argument to updateCard is true when the app was not running as
        // the event arrived.
        disposeOnDeactivate(
            transactionEventStream.subscribeBy(
                onNext = { updateCard ->
                    route().updateCard(updateCard.event.toRight(), !updateCard.wasAppRunning)
                }
            )
        )

        //
        // General Wallet Error Event Handling
        //
        disposeOnDeactivate(
            transactionEventStream
                .map {
                    val event = it.event
                    // inPaymentTransaction = true lets handleGeneralErrors skip the router
                    // notification for these events; errors from observeGeneralErrors carry their
                    // own flag.
                    WalletGeneralErrorEvent(
                        error = if (event is WalletPaymentTransactionEvent.Failure) {
                            // Only Failure events map to specific errors. For example,
                            // SecurityBreachError becomes Locked. Any other reason, or a
                            // non-failure event, becomes UnknownError, and the filter after the
                            // merge drops it along with repository errors of that kind.
                            when (val reason = event.reason) {
                                WalletPaymentTransactionEvent.Failure.FailureReason.UserChangedError -> WalletGeneralError.NotSupported
                                is WalletPaymentTransactionEvent.Failure.FailureReason.DeviceRooted -> WalletGeneralError.DeviceRooted(reason.rootReason)
                                WalletPaymentTransactionEvent.Failure.FailureReason.SecurityBreachError -> WalletGeneralError.Locked
                                else -> WalletGeneralError.UnknownError
                            }
                        } else {
                            WalletGeneralError.UnknownError
                        },
                        inPaymentTransaction = true
                    )
                }
                .mergeWith(walletRepository.observeGeneralErrors())
                .filter { it.error != WalletGeneralError.UnknownError }
                .flatMapCompletable { handleGeneralErrors(it) }
                .subscribeBy(onError = {
                    throw IllegalStateException("General error handling stream must not emit errors", it)
                })
        )

        // Failed and completed provisioning both update the local card; the flag passed is true
        // for ProvisionFailed and false for ProvisionCompleted.
        disposeOnDeactivate(
            walletRepository
                .observeDigitizationResults()
                .filter { it is ProvisionFailed || it is ProvisionCompleted }
                .flatMapCompletable { event ->
                    localCardsRepository.updateCardActive(event.digitizedCardId, event is ProvisionFailed)
                }
                .subscribeBy()
        )

        //
        // Bi-directional card event flows
        //

        // While there are digitized cards, register the device unlock receiver whenever the app starts running
        disposeOnDeactivate(
            localCardsRepository
                .observeDigitizedCardCount()
                .switchMap { digitizedCardCount ->
                    if (digitizedCardCount > 0) {
                        // switchMap drops this lifecycle subscription whenever the count changes.
                        // distinctUntilChanged plus the filter register once per transition into
                        // running. For example, running values true, true, false, true give two
                        // registrations.
                        activityLifecycleMonitor
                            .observeLifecycleEvents()
                            .map { it.isAppRunning() }
                            .distinctUntilChanged()
                            .filter { it }
                            .flatMapCompletable { walletRepository.registerDeviceUnlockReceiver() }
                            .toObservable<Any>()
                    } else {
                        // With no digitized cards, lifecycle events are not watched until the
                        // count rises above zero.
                        Observable.empty()
                    }
                }
                .subscribeBy()
        )

        //
        // Application & Wallet Lifecycle
        //
        disposeOnDeactivate(
            activityLifecycleMonitor
                .observeLifecycleEvents()
                .filter { it == ActivityLifecycleEvent.RESUME || it == ActivityLifecycleEvent.PAUSE }
                .switchMap {
                    // switchMap cancels an unfinished call when the next event arrives, so a quick
                    // RESUME then PAUSE leaves only the unregister call running.
                    when (it) {
                        ActivityLifecycleEvent.RESUME -> walletRepository.registerAsPreferredPaymentApplication().toObservable()
                        ActivityLifecycleEvent.PAUSE -> walletRepository.unregisterAsPreferredPaymentApplication().toObservable()
                        else -> Observable.empty()
                    }
                }
                .subscribeBy()
        )

        //
        // Make a usable card the default contactless card when none is set
        //
        disposeOnDeactivate(
            observeAllCards()
                .distinctUntilChanged()
                .switchMapSingle { cards ->
                    Single.fromCallable(ActiveCardFinder(cards)).flatMap { (defaultCardIsSet, newDefaultCandidate) ->
                        if (defaultCardIsSet || newDefaultCandidate == null) {
                            // ActiveCardFinder runs as a callable on each distinct card list, and
                            // its result is destructured into whether a default exists and a
                            // candidate.
                            Single.just(false) // No action necessary
                        } else {
                            // For example, with no default set and a candidate present, the
                            // candidate's digitizedCardId becomes the default and true is emitted;
                            // a newer card list arriving first cancels this.
                            walletRepository.setDefaultCard(newDefaultCandidate.digitizedCardId).toSingleDefault(true)
                        }
                    }
                }
                .subscribeBy()
        )

        // Reset the LVT cumulative limit on every full session acquisition
        disposeOnDeactivate(
            fullSessionAcquisitionStream
                .state
                .flatMapCompletable {
                    // The idle payment event is persisted only after the reset completes, once for
                    // each emitted session state.
                    walletRepository.resetLvtCumulativeLimit().andThen(
                        walletLogRepository.persist(WalletLog.IdlePaymentEvent())
                    )
                }
                .subscribeBy()
        )
        // Runs once per activation, independent of the other streams.
        disposeOnDeactivate(
            walletRepository
                .resetOnboarding()
                .subscribeBy()
        )

        route().showLoading()
    }

    override fun showResult(result: PaymentResult, wasStartedFromMobileApp: Boolean) {
        // The empty state is shown only for a USER_CHANGED_ERROR failure in a payment not started
        // from the mobile app; the card list is shown in every case, after the empty state when
        // both apply.
        if (!wasStartedFromMobileApp && result is PaymentResult.Failure && result.reason == PaymentResult.Failure.FailureReason.USER_CHANGED_ERROR) {
            route().showEmptyState()
        }

        route().showCardList()
    }

    /**
     * Maps an error event to cleanup work, and onErrorComplete turns any failure of that work into
     * completion, so the merged stream in onActivate keeps running; the card action is then shown
     * unless suppressed.
     */
    fun handleGeneralErrors(event: WalletGeneralErrorEvent): Completable {
        // The router is taken before the work starts and used again once it completes
        val route = route()
        val error = event.error
        // This is assigned while the chain is built, before it is subscribed, so doOnComplete
        // reads the final value.
        var skipErrorNotification = false
        return when (error) {
            WalletGeneralError.NotSupported -> deleteAllWalletCards()
            is WalletGeneralError.DeviceRooted -> {
                // For DeviceRooted, the notification is skipped when the wallet isn't initialized.
                // The steps run in this order: mark the device not eligible, delete the wallet,
                // then navigate back.
                skipErrorNotification = !walletRepository.isWalletInitialized()
                deviceRepository
                    .setDeviceEligibilityForWallet(
                        WalletEligibility.NotEligible(reason = WalletEligibility.IneligibleReason.ROOTED)
                    )
                    .andThen(deleteWallet())
                    .andThen(Completable.fromAction(listener::navigateBack))
            }
            WalletGeneralError.Locked -> deleteWallet()
            WalletGeneralError.UnknownError -> {
                // The stream in onActivate filters UnknownError out, so this is reached only by a
                // direct call; it throws while the Completable is being built, not through it.
                throw IllegalStateException("Not handled errors are not handled. Received event=${event}")
            }
        }.onErrorComplete()
            .doOnComplete {
                // Errors raised during a payment transaction are not notified from here
                if (!skipErrorNotification && !event.inPaymentTransaction) {
                    route.showCardAction(error)
                }
            }
    }

    /**
     * From [SessionListenerRegistry] interface
     */
    override fun registerListener(sessionNode: BaseView) {
        // Any registration hides the loading shown by onActivate; the passed view is not used.
        route().hideLoading()
    }

    override fun resultFor(input: Either<String, WalletPaymentTransactionEvent>): Maybe<WalletPaymentFlowResult> =
        flow().flatMap<WalletPaymentFlowResult> { it.loadCardDetails(input) }.toMaybe()

    override fun finish() {
        // Shows the card list, the same final step as showResult.
        route().showCardList()
    }
}
