/*
 * Drives the wallet payment screen as a Router implementing PaymentView. Each view callback
 * attaches or removes child routers built from the injected builders (authentication, confirmation
 * dialog, tap state, payment result) and records analytics events. Tap states go through
 * setPaymentState, which reuses an existing WalletEvents child via tapStateSubject rather than
 * building a new one. When the activity is not in the foreground, showConfirmation and
 * showCancellation defer their callback to the next foreground launch, keep that subscription with
 * addDisposable, and call activityManager.cancel().
 */
package app.payments.factory

import app.payment.result.PaymentResultListener
import app.payment.result.PaymentResultScope
import analytics.AnalyticsTracker
import app.analytics2.EventMapper
import app.architect.Router
import app.common.ViewManager
import app.confirmation.Flow
import app.confirmation.TaggedFlow
import app.device2.ActivityExecutor
import app.device3.LifecycleSource
import app.factories.WalletPayAuthRequestedEvent
import app.factories.WalletPayAuthSuccessEvent
import app.factories.WalletPayFatalErrorEvent
import app.router.RouterInteractor
import app.wallet.tap.WalletPaymentTapNodeBuilder
import app.wallet2.WalletEvents
import app.wallet2.WalletRouter
import app.wallet5.PaymentView
import app.wallet5.WalletPaymentTransactionEvent
import auth.prompt.PromptTextOptions
import auth.prompt.WalletPaymentAuthenticationBuilder
import com.belleto.mobile.business.cards.wallet.payment.result.PaymentResult
import com.belleto.mobile.business.cards.wallet.payment.result.PaymentResult.Failure.FailureReason.TRANSACTION_LIMIT_EXCEEDED_ERROR
import com.belleto.mobile.business.cards.wallet.payment.tap.TapState as WalletTapState
import com.belleto.mobile.business.cards.wallet.payment.tap.TapState.AFTER_AUTH
import com.belleto.mobile.business.cards.wallet.payment.tap.TapState.AUTH_FAILED_FATAL
import com.belleto.mobile.business.cards.wallet.payment.tap.TapState.AUTH_FAILED_FATAL_NO_BIO
import com.belleto.mobile.business.cards.wallet.payment.tap.TapState.AUTH_FAILED_RETRYABLE
import com.belleto.mobile.business.cards.wallet.payment.tap.TapState.INFORMATIVE
import com.belleto.mobile.business.cards.wallet.payment.tap.TapState.TRY_AGAIN
import confirmation2.ConfirmationDialogBuilder
import functional.util.noOpAction
import functional.util.subscribeOnce
import app.pubsub.c_2
import signature.SignatureCallback
import signature.SignatureView
import wallet.payment.result.WalletPaymentResultBuilder

// Keep screen on, allow lock while screen on, show when locked, turn screen on and dismiss keyguard
private const val SCREEN_FLAGS = 6815873

class WalletPaymentPresenter(
    private val activityManager: ActivityExecutor,
    private val analyticsManager: AnalyticsTracker,
    private val activityLifecycleMonitor: LifecycleSource,
    private val confirmationDialogBuilder: ConfirmationDialogBuilder,
    private val walletPaymentAuthenticationBuilder: WalletPaymentAuthenticationBuilder,
    private val walletPaymentTapBuilder: WalletPaymentTapNodeBuilder,
    private val walletPaymentResultBuilder: WalletPaymentResultBuilder,
    private val trackWalletPaySuccessEvent: EventMapper<PaymentResult.Success>,
    private val trackWalletPayTryAgainEvent: EventMapper<WalletPaymentTransactionEvent.Failure>,
    private val confirmationDialogListener: Flow,
    private val walletPaymentAuthenticationListener: SignatureCallback,
    private val walletPaymentTapListener: WalletRouter,
    private val walletPaymentResultListener: PaymentResultListener,
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(interactor, viewManager), PaymentView {

    /**
     * Shared with each tap child through setTapStateStream, so a later state change can reach a
     * tap child that is already attached.
     */
    private val tapStateSubject = c_2.E1<WalletTapState>()

    override fun showTransactionId(selectedCardForPayment: String) {
        setPaymentState(selectedCardForPayment, AFTER_AUTH)
    }

    override fun showProgress() {
        // Removes every child, including any authentication or tap child, so the next callback
        // starts from an empty child set.
        detachAllChildren()
    }

    override fun setLoading(loading: Boolean) {
        // Drops the authentication child whatever the flag is; the success event is tracked only
        // when loading is true.
        removeChildrenIfNow { it is SignatureView }
        if (loading) analyticsManager.trackEvent(WalletPayAuthSuccessEvent)
    }

    override fun showCardId(selectedCardForPayment: String) {
        setPaymentState(selectedCardForPayment, INFORMATIVE)

    }

    override fun showConfirmation(afterDisplay: () -> Unit) {
        // In the foreground the callback runs at once and cancel is not called.
        if (activityLifecycleMonitor.isForeground())
            afterDisplay()
        else {
            // A no-op callback needs no waiting for the activity to come to the foreground
            if (afterDisplay !== noOpAction()) {
                addDisposable(
                    activityManager.observeActivityForegroundLaunches()
                        .take(1)
                        .subscribeOnce {
                            afterDisplay()
                        }
                )
            }
            // Called whether or not a callback was queued, after any subscription is registered.
            activityManager.cancel()
        }
    }

    override fun showCancellation(afterDisplay: () -> Unit) {
        if (activityLifecycleMonitor.isForeground()) {
            // The window flags are added in both branches before afterDisplay runs, so the screen
            // setup always precedes the callback.
            activityManager.executeInActivity { activity ->
                activity.window.addFlags(SCREEN_FLAGS)
            }
            afterDisplay()
        } else {
            addDisposable(
                activityManager.observeActivityForegroundLaunches()
                    .take(1)
                    .subscribeOnce {
                        activityManager.executeInActivity { activity ->
                            activity.window.addFlags(SCREEN_FLAGS)
                        }
                        afterDisplay()
                    }
            )
            activityManager.cancel()
        }
    }

    override fun showCardStatus(selectedCardForPayment: String, isBiometricAvailable: Boolean) {
        // Picks the fatal tap state by biometric availability: true gives AUTH_FAILED_FATAL, false
        // gives AUTH_FAILED_FATAL_NO_BIO.
        setPaymentState(selectedCardForPayment, if (isBiometricAvailable) AUTH_FAILED_FATAL else AUTH_FAILED_FATAL_NO_BIO)

    }

    override fun hideProgress() {
        withChildren {
            // Attaches at most one authentication child; a repeat call only tracks the requested
            // event again.
            if (it.none { (it is SignatureView) }) {
                attachChildNow(walletPaymentAuthenticationBuilder
                    .setListener(walletPaymentAuthenticationListener)
                    .getRouter())
            }

            // Tracked on every call, even when an authentication child already exists.
            analyticsManager.trackEvent(WalletPayAuthRequestedEvent)
        }
    }

    override fun showRetry() {
        withChildren {
            // Guards against stacking a second non-cancelable confirmation dialog; close removes
            // it using the same TaggedFlow check.
            if (it.none { (it is TaggedFlow) }) {
                attachChildNow(confirmationDialogBuilder
                    .setListener(confirmationDialogListener)
                    .setInformation(PromptTextOptions)
                    .setCancelable(false)
                    .getRouter())
            }
        }
    }

    override fun showSuccess() {
        activityManager.executeInActivity { activity ->
            activity.window.clearFlags(SCREEN_FLAGS)
            activity.finish()
        }
    }

    override fun showMessage(selectedCardForPayment: String) {
        setPaymentState(selectedCardForPayment, AUTH_FAILED_RETRYABLE)

    }

    fun setPaymentState(selectedCard: String, tapState: WalletTapState) {
        withChildren {
            // Any payment result child is removed before the tap state is shown.
            removeChildrenIfNow { it is PaymentResultScope }
            // If a WalletEvents child exists, the state is passed to c on tapStateSubject and the
            // lambda returns early, so the builder below runs only when no such child is attached.
            // For example, with a WalletEvents child already attached, showMessage passes
            // AUTH_FAILED_RETRYABLE to c and attaches nothing.
            it.firstOrNull { it is WalletEvents }
                ?.let { tapStateSubject.c(tapState); return@withChildren }

            // The first tap child gets both the initial state and the shared tapStateSubject.
            attachChildNow(
                walletPaymentTapBuilder
                    .setListener(walletPaymentTapListener)
                    .setTapStateStream(tapStateSubject)
                    .setSelectedCard(selectedCard)
                    .setTapState(tapState)
                    .getRouter()
            )
        }
    }

    override fun showFailure(selectedCardForPayment: String, event: WalletPaymentTransactionEvent.Failure) {
        // The tap state is updated before the try-again event is tracked with the failure.
        setPaymentState(selectedCardForPayment, TRY_AGAIN)
        trackWalletPayTryAgainEvent.track(event)

    }

    override fun showPaymentResult(result: PaymentResult) {
        // The result child is attached for both outcomes before any tracking.
        attachChildNow(walletPaymentResultBuilder
                .setListener(walletPaymentResultListener)
                .setResult(result)
                .getRouter())
        when (result) {
            is PaymentResult.Success -> trackWalletPaySuccessEvent.track(result)
            is PaymentResult.Failure -> {
                // Failures with TRANSACTION_LIMIT_EXCEEDED_ERROR produce no fatal error event; any
                // other reason tracks the card id, transaction id and raw error code.
                if (result.reason !== TRANSACTION_LIMIT_EXCEEDED_ERROR) {
                    analyticsManager.trackEvent(WalletPayFatalErrorEvent(result.paymentCardId, result.transactionId, result.rawErrorCode))
                }
            }
        }
    }

    override fun close() {
        // Removes only the confirmation dialog child, matching the TaggedFlow check in showRetry.
        removeChildrenIfNow { it is TaggedFlow }
    }

}
