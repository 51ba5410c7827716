/*
 * Drives the wallet payment screen for one card, whose id is derived from the payment input. On
 * activation it ties selecting and deselecting that card to the activity lifecycle. It also
 * subscribes to the repository's authentication events, transaction events and payment errors, and
 * then handles the initial input. That input is either a Left string or a Right transaction event.
 * Routing waits until the router is active. pendingTransaction keeps the latest routed event, so
 * signature results and duplicate checks can refer to it. shouldShowResult switches the flow to
 * result mode when a new input arrives while the app is not running.
 */
package com.belleto.mobile.business.cards.wallet.payment

import com.belleto.mobile.business.cards.wallet.payment.result.PaymentResult
import app.device3.ActivityLifecycleEvent
import app.device3.DeviceRepository
import app.device3.LifecycleSource
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import app.wallet2.WalletRouter as WalletPaymentInputListener
import app.payment.result.PaymentResultListener
import app.confirmation.Flow as PaymentScreenListener
import app.router.RouterInteractor
import app.router.StreamProvider
import signature.SignatureCallback
import signature.SignatureResult
import functional.util.Either
import functional.util.noOpAction
import functional.util.haveSameClass
import functional.util.safeSubscribe
import app.wallet4.PaymentEvent
import app.wallet4.SignatureStore
import app.wallet4.WalletAvailabilityError as WalletGeneralError
import app.wallet4.availableBalance
import app.wallet4.balance
import app.wallet3.isAppRunning
import app.wallet4.WalletRepository
import app.wallet5.PaymentResultView
import app.wallet5.ResultHandler
import app.wallet5.TransactionEventDelegate
import app.wallet5.WalletPaymentEventRoute
import app.wallet5.PaymentPresenter as WalletPaymentInteractor
import app.wallet5.PaymentView as WalletPaymentRouter
import app.wallet5.WalletPaymentTransactionEvent
import app.wallet5.toMessage

internal class WalletPaymentInteractorImpl(
    private val deviceRepository: DeviceRepository,
    val walletRepository: WalletRepository,
    val walletLogRepository: SignatureStore,
    val activityLifecycleMonitor: LifecycleSource,
    private val isBiometricAuthEnabled: StreamProvider<Boolean>,
    val listener: PaymentResultView,
    private val walletPaymentInput: Either<String, WalletPaymentTransactionEvent>,
    private var shouldShowResult: Boolean
) : RouterInteractor<WalletPaymentRouter>(), WalletPaymentInteractor, SignatureCallback, WalletPaymentInputListener,
    PaymentResultListener, PaymentScreenListener {

    /**
     * Fixed for the interactor's lifetime; handleTransactionResult throws when a new input names
     * another card while the app is not running.
     */
    val selectedCardForPayment: String = walletPaymentInput.toMessage()

    override val selectedCardId: String get() = selectedCardForPayment

    /** Whether the result is shown (the payment was started by another app), as the event route reads it. */
    val shouldShowResultOf: Boolean get() = shouldShowResult

    @Volatile
    private var pendingTransaction: WalletPaymentTransactionEvent? = null

    /**
     * Set when a Left input finds the wallet unauthenticated; the next successful signature clears
     * it and shows the card id instead of the transaction id.
     */
    private var authenticationPending = false

    override fun closeWallet() {
        listener.finish()
    }

    override fun openWallet() {
        route().hideProgress()
    }

    override fun onActivate() {
        // Runs on deactivation: the deselect and stop calls are merged and each swallows its own
        // error, so one failing does not stop the other.
        Disposables.fromAction {
            Completable.merge(listOf(
                walletRepository
                    .deselectCardForPayment(selectedCardForPayment)
                    .onErrorComplete(),
                walletRepository
                    .stopContactlessTransaction(selectedCardForPayment)
                    .onErrorComplete()
            )).safeSubscribe()
        }.untilInteractorDeactivated()

        // The first event and every RESUME pass at once; other events pass only after one second
        // without a newer event. For example, PAUSE at 0 s then RESUME at 0.3 s emits RESUME at
        // once, and the debounce emits RESUME again at 1.3 s. distinctUntilChanged then keeps the
        // card selected with no deselect in between.
        activityLifecycleMonitor
            .observeLifecycleEvents()
            .publish { lifecycleStream ->
                Observable.merge(
                    // take first event immediately
                    lifecycleStream.take(1),
                    // take resume event immediately
                    lifecycleStream.skip(1).filter { it == ActivityLifecycleEvent.RESUME },
                    // skip events during timeout to prevent deselecting card during screen rotation
                    lifecycleStream.skip(1).debounce(1, TimeUnit.SECONDS)
                )
            }
            .map { it == ActivityLifecycleEvent.RESUME }
            .distinctUntilChanged()
            .switchMap<Unit> {
                // switchMap drops a select or deselect still running when the state flips; any
                // error finishes the screen through the listener.
                with(walletRepository) {
                    if (it) selectCardForPayment(selectedCardForPayment).toObservable<Unit>()
                    else deselectCardForPayment(selectedCardForPayment).toObservable<Unit>()
                }
            }
            .subscribeBy(onError = {
                listener.finish()
            })
            .untilInteractorDeactivated()

        // Events are dropped while the app is not running; otherwise each one hides the progress
        // indicator.
        walletRepository
            .observeAuthenticationEvents()
            .filter { activityLifecycleMonitor.isAppRunning() }
            .safeSubscribe { route().hideProgress() }
            .untilInteractorDeactivated()

        walletRepository
            .observePaymentTransactions(selectedCardForPayment)
            .filter { activityLifecycleMonitor.isAppRunning() }
            .safeSubscribe(onNext = TransactionEventDelegate(this))
            .untilInteractorDeactivated()

        // Only errors raised during a payment transaction, other than UnknownError, reach
        // ResultHandler.
        walletRepository
            .observeGeneralErrors()
            .filter { it.inPaymentTransaction && it.error != WalletGeneralError.UnknownError }
            .safeSubscribe(onNext = ResultHandler(this))
            .untilInteractorDeactivated()

        // Handled last, after every stream above is subscribed.
        handlePaymentInput(walletPaymentInput)
    }

    override fun onDeactivate() {
        // In result mode, leaving the interactor shows the success route.
        if (shouldShowResult) {
            route().showSuccess()
        }
    }

    override fun onResult(result: PaymentResult) {
        listener.showResult(result, shouldShowResult)
    }

    /**
     * Once the router is active, shows cancellation in result mode and confirmation otherwise,
     * passing the action along; by default the action does nothing.
     */
    private fun routeToAuthentication(action: () -> Unit = noOpAction()) {
        routeWhenActive {
            if (shouldShowResult) {
                showCancellation(action)
            } else {
                showConfirmation(action)
            }
        }
    }

    private fun handlePaymentInput(input: Either<String, WalletPaymentTransactionEvent>) {
        // A Right input is stored as pending and routed. A Left input shows the card id and checks
        // authentication, and hides progress when the wallet is not authenticated.
        fun handle() {
            when (input) {
                is Either.Right -> {
                    val transactionEvent = input.value
                    pendingTransaction = transactionEvent
                    routeWhenActive(WalletPaymentEventRoute(transactionEvent, this))
                }
                is Either.Left -> {
                    routeWhenActive {
                        showCardId(selectedCardForPayment)

                        walletRepository.isAuthenticated()
                            .safeSubscribe { isAuthenticated ->
                                authenticationPending = !isAuthenticated

                                if (authenticationPending) {
                                    hideProgress()
                                }
                            }
                            .untilInteractorDeactivated()
                    }
                }
            }
        }

        // For an AuthenticationRequired event while the app is not running, handle is passed as
        // the route's action instead of being called here. Otherwise the input is handled first
        // and the route gets a no-op action.
        if (!activityLifecycleMonitor.isAppRunning() && input is Either.Right && input.value is WalletPaymentTransactionEvent.AuthenticationRequired) {
            routeToAuthentication(::handle)
        } else {
            handle()
            routeToAuthentication()
        }
    }

    override fun onResume() {
        route().close()
    }

    override fun onPause() = Unit

    /** A transaction event of the selected card while the app runs: shown on the payment screen. */
    fun delegateTransactionEvent(transactionEvent: WalletPaymentTransactionEvent) {
        // Same as the Right branch of handlePaymentInput: later signature results read this
        // event's transaction id and amount.
        pendingTransaction = transactionEvent
        routeWhenActive(WalletPaymentEventRoute(transactionEvent, this))
    }

    override fun handleTransactionResult(input: Either<String, WalletPaymentTransactionEvent>) {
        // Computed before handlePaymentInput overwrites pendingTransaction, because the check
        // compares against the previous event.
        val newTransaction = input.isNewTransaction()

        // Only new inputs arriving while the app is not running are acted on; duplicates, and any
        // input while the app runs, are ignored.
        if (!activityLifecycleMonitor.isAppRunning() && newTransaction) {
            // A new input for a different card throws IllegalStateException through error().
            if (selectedCardForPayment != input.toMessage()) {
                error(
                    "New input to wallet payment can only be for selected card.\n" +
                            "Selected card=$selectedCardForPayment\n" +
                            "New input card=${input.toMessage()}"
                )
            }

            // From here on: authentication shows cancellation, deactivation shows success, and
            // onResult passes true to the listener.
            shouldShowResult = true

            route().showProgress()
            handlePaymentInput(input)
        }
    }

    override fun onSignatureResult(result: SignatureResult) {
        routeWhenActive {
            // Loading is shown only for a successful signature.
            setLoading(result is SignatureResult.Success)

            when {
                result is SignatureResult.Success -> {
                    // Right after a Left input found the wallet unauthenticated, success returns
                    // to the card id view once and clears the flag.
                    if (authenticationPending) {
                        authenticationPending = false
                        showCardId(selectedCardForPayment)
                    } else {
                        showTransactionId(selectedCardForPayment)
                    }

                    // The log gets the pending event's transaction id only when that event is
                    // AuthenticationRequired, otherwise null.
                    walletLogRepository.persist(
                        event = PaymentEvent.HvtAuthentication(
                            paymentCardId = selectedCardForPayment,
                            transactionId = (pendingTransaction as? WalletPaymentTransactionEvent.AuthenticationRequired)?.transactionId
                        ),
                        signature = result.signature
                    )
                        .safeSubscribe()
                }
                result is SignatureResult.RetryableError -> {
                    showMessage(selectedCardForPayment)

                    // needsReset also shows the retry option.
                    if (result.needsReset) {
                        showRetry()
                    }
                }
                result == SignatureResult.Cancelled -> {
                    // The two balances are fetched together and decide between a failure result
                    // and the card status view.
                    Singles.zip(walletRepository.balance, walletRepository.availableBalance)
                        .safeSubscribe { (lvtMaxLimitEur, lvtRemainingAmountEur) ->
                            val isAuthEnabled = isBiometricAuthEnabled()
                            // Passes when biometric auth is enabled or the device is not rooted.
                            val onAnyDevice = isAuthEnabled
                                    || !deviceRepository.isDeviceRooted()
                            val balanceIsZero = lvtRemainingAmountEur <= 0.0
                            val triggeredEvent = pendingTransaction
                            // Example: limit 50.0, remaining 30.0, pending amount 40.0. Since 40.0
                            // > 30.0, amountTooBig is true and a failure is shown. With amount
                            // 20.0 and onAnyDevice true, the card status view is shown instead.
                            val amountTooBig =
                                triggeredEvent is WalletPaymentTransactionEvent.AuthenticationRequired
                                        && (triggeredEvent.amount > lvtMaxLimitEur || triggeredEvent.amount > lvtRemainingAmountEur)
                            if (!onAnyDevice || balanceIsZero || amountTooBig) {
                                showPaymentResult(
                                    PaymentResult.Failure(
                                        paymentCardId = selectedCardForPayment,
                                        transactionId = "",
                                        reason = if (isAuthEnabled) {
                                            // The reason depends only on whether biometric auth is
                                            // enabled, not on which check failed.
                                            PaymentResult.Failure.FailureReason.AUTH_FAILED
                                        } else {
                                            PaymentResult.Failure.FailureReason.AUTH_FAILED_NO_BIO
                                        }
                                    )
                                )
                            } else {
                                showCardStatus(selectedCardForPayment, isAuthEnabled)
                            }
                        }
                        .untilInteractorDeactivated()
                }
            }
        }
    }

    // A Left input is always new; a Right input is new unless it matches the last handled event
    // in class and transaction id.
    private fun Either<String, WalletPaymentTransactionEvent>.isNewTransaction() =
        when (this) {
            is Either.Left -> true
            is Either.Right -> {
                // No earlier event counts as new. The comparison uses pendingTransaction as it is
                // at call time, which is the latest event stored by either routing path.
                pendingTransaction
                    ?.let { previous -> !(haveSameClass(previous, value) && previous.transactionId == value.transactionId) }
                    ?: true
            }
        }
}
