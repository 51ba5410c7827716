/*
 * Steers a payment through its confirmation steps by attaching child routers to this Router: a
 * challenge for the fee, a PIN challenge for the payment id and a biometric prompt for submission.
 * Each attach first checks the current children and does nothing if a child of the matching type
 * is already there. Separate calls detach children of each type, which lets the matching attach
 * run again. Failed and finished payments are reported to crash logging and to analytics.
 */
package app.paymentexecution

import com.belleto.mobile.business.transfer.payment.PaymentInput
import challenge.ChallengeComponent as ChallengeBuilder
import app.challenge.ChallengeInfo
import app.challenge.ChallengeActions as ChallengeReadyToSignListener
import app.challenge.ChallengeScreen
import biometric.authentication.BiometricLoginPresenter as BiometricAuthenticationListener
import biometric.authentication.BiometricLoginScreen
import app.architect.Router
import app.biometric6.BiometricAuthNodeBuilder as BiometricAuthenticationPromptBuilder
import app.calleza.PinChallengeNodeBuilder as PinChallengeBuilder
import app.common.ViewManager
import functional.util.Either
import app.router.RouterInteractor
import app.wiring.media.capitalizeWords
import app.main.injection.formatAmountWithCurrency
import app.di.payments.PaymentView as PaymentConfirmationView
import app.di.payments.PaymentResult
import app.di.payments.PaymentResult.Fail as PaymentFailure
import app.di.payments.PaymentResult.NeedsAcceptance as PaymentNeedsAcceptance
import app.di.payments.PaymentResult.NetworkError as PaymentNetworkError
import app.di.payments.PaymentResult.Success as PaymentSuccess
import app.bririnia.MessagePresenter
import app.bririnia.MessageView as PinChallengeListener
import analytics.AnalyticsManager
import app.di.firebase.FirebaseAnalyticsTracker as FirebaseRepository

internal class PaymentConfirmationPresenter constructor(
    private val analyticsManager: AnalyticsManager,
    private val firebaseRepository: FirebaseRepository,
    private val challengeBuilder: ChallengeBuilder,
    private val pinChallengeBuilder: PinChallengeBuilder,
    private val biometricAuthenticationPromptBuilder: BiometricAuthenticationPromptBuilder,
    private val challengeListener: ChallengeReadyToSignListener,
    private val pinChallengeListener: PinChallengeListener,
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(interactor, viewManager),
    PaymentConfirmationView {

    /**
     * Attaches the challenge only when no ChallengeScreen child exists, so repeated calls keep a
     * single one until showLoading removes it.
     */
    override fun showFee(challengeInfo: ChallengeInfo) {
        withInspectingChildren {
            if (none { node -> node is ChallengeScreen }) {
                attachChild(challengeBuilder.withChallengeInfo(challengeInfo).withParentNode(challengeListener).router)
            }
        }
    }

    /**
     * Left is a payment failure and Right a network error; the crash cause and the analytics
     * reason below follow the same branches and must be changed together.
     */
    override fun showPaymentOutcome(failResult: Either<PaymentFailure, PaymentNetworkError>) {
        // Report the failure cause
        val exception: Throwable? = when (failResult) {
            is Either.Right -> when (val errorRight = failResult.value.error) {
                is Either.Right -> RuntimeException(errorRight.value.toString())
                is Either.Left -> errorRight.value
            }
            is Either.Left -> failResult.value.reportableCause?.let { cause ->
                when (cause) {
                    is Either.Left -> cause.value
                    is Either.Right -> RuntimeException(cause.value)
                }
            } ?: RuntimeException("UNKNOWN CAUSE")
        }
        // For a failure whose reportableCause is null, or a Left holding no throwable, the elvis
        // fallback makes the cause the UNKNOWN CAUSE exception.
        firebaseRepository.logError(RuntimeException("Payment signing failed", exception))

        // Log relevant details for analytics
        val analyticReason = when (failResult) {
            is Either.Right -> when (val errorRight = failResult.value.error) {
                is Either.Right -> errorRight.value.toString()
                is Either.Left -> errorRight.value?.javaClass?.simpleName ?: "UNDEFINED EXCEPTION"
            }
            is Either.Left -> failResult.value.reportableCause?.let { cause ->
                when (cause) {
                    is Either.Left -> cause.value?.javaClass?.simpleName ?: "UNDEFINED EXCEPTION"
                    is Either.Right -> cause.value
                }
            } ?: "UNKNOWN CAUSE"
        }
        // Only a throwable's simple class name is sent, e.g. a Left holding an IOException reports
        // "IOException". String causes are sent as they are, and a null throwable gives UNDEFINED
        // EXCEPTION.
        analyticsManager.trackEvent(RawReasonAnalyticsEvent(analyticReason))
    }
    /**
     * Success and NeedsAcceptance both count as success and carry their input, while Fail and
     * NetworkError report false with no input.
     */
    override fun showPaymentResult(executionResult: PaymentResult) {
        analyticsManager.trackEvent(
            PaymentExecutionResultEvent(
                success = executionResult is PaymentSuccess || executionResult is PaymentNeedsAcceptance,
                input = when (executionResult) {
                    is PaymentSuccess -> executionResult.input
                    is PaymentNeedsAcceptance -> executionResult.input
                    is PaymentFailure -> null
                    is PaymentNetworkError -> null
                }
            )
        )
    }

    /**
     * Detaches the ChallengeScreen that showFee attaches, clearing its guard.
     */
    override fun showLoading() {
        removeChildrenIfNow {
            it is ChallengeScreen
        }
    }

    /**
     * Clears the MessagePresenter children whose presence makes showPaymentId skip attaching.
     */
    override fun showConfirmation() {
        removeChildrenIfNow {
            it is MessagePresenter
        }
    }

    /**
     * If a MessagePresenter child is already present, the given code is ignored.
     */
    override fun showPaymentId(challengeCode: String) {
        withInspectingChildren {
            if (none { node -> node is MessagePresenter }) {
                attachChild(pinChallengeBuilder.withChallengeCode(challengeCode).withPinChallengeListener(pinChallengeListener).router)
            }
        }
    }

    /**
     * Detaches BiometricLoginScreen children, clearing the guard that submitPayment checks.
     */
    override fun hideLoading() {
        removeChildrenIfNow {
            it is BiometricLoginScreen
        }
    }

    /**
     * A null recipientName makes error() throw IllegalStateException before anything is attached.
     * While a BiometricLoginScreen child exists, a second submit neither prompts again nor swaps
     * in the new listener.
     */
    override fun submitPayment(input: PaymentInput, listener: BiometricAuthenticationListener) {
        withInspectingChildren {
            if (none { node -> node is BiometricLoginScreen }) {
                attachChild(
                    biometricAuthenticationPromptBuilder
                        .setInformation(BiometricApprovalPaymentText(input.formatAmountWithCurrency(), input.recipientName?.capitalizeWords() ?: error("Beneficiary name cannot be missing")))
                        .setListener(listener)
                        .router
                )
            }
        }
    }
}
