/*
 * Drives one payment attempt on activation. It asks the repository to check the payment input,
 * then turns the check outcome into a payment result. Depending on whether signing is needed, that
 * result comes either straight from executing the payment or from a signing flow. The signing flow
 * receives this interactor, so its challenge callbacks can reach the flow. The challenge callbacks
 * are dismissChallenge, onRetry and showMessage. They publish cancel and PIN events on two relays,
 * which are exposed as read-only streams. The final result is pushed to the router, if any, and to
 * the listener.
 */
package com.belleto.mobile.business.transfer.payment.execution

import app.biometrics.signing.BiometricSigningInfo
import app.biometrics.signing.SigningResult
import app.challenge.ChallengeActions
import com.jakewharton.rxrelay2.PublishRelay
import com.belleto.mobile.business.transfer.payment.PaymentInput
import com.belleto.mobile.business.transfer.payment.PaymentPriority
import app.router.RouterInteractor
import app.router.UseCase
import io.reactivex.Single
import app.di.payments.SigningRequirementResult as PaymentExecutionCheckResult
import app.di.payments.PaymentExecutionInput
import app.di.payments.PaymentResult as PaymentExecutionResult
import app.di.payments.PaymentExecutionResultConsumer
import app.di.payments.PaymentResultListener
import app.di.payments.SigningResult2 as PaymentSigningInitiationResult
import app.di.payments.PaymentSigningMethodRouter
import app.di.payments.PaymentSigningPollInput
import app.di.payments.SigningStatus as PaymentSigningResult
import app.di.payments.PaymentView
import app.di.payments.PinInputState as PinChallengeState
import app.di.payments.PinSigningInfo
import app.bririnia.MessageView
import app.polling.PollData
import app.payment.PaymentRepository
import functional.util.Optional as Option
import functional.util.fold
import functional.util.left
import functional.util.toNullable
import io.reactivex.rxkotlin.subscribeBy

class PaymentExecutionInteractorImpl(
    val paymentRepository: PaymentRepository,
    private val input: PaymentInput,
    private val paymentExecutionUuid: String,
    private val inputPriority: Option<PaymentPriority>,
    private val listener: PaymentResultListener,
    private val startPaymentSigning: UseCase<PaymentExecutionInput, Single<PaymentSigningInitiationResult>>,
    val pollPaymentSigningStatus: UseCase<PaymentSigningPollInput, Single<PaymentSigningResult>>,
    val pollData: PollData,
    val biometricPollData: PollData,
    val signPaymentWithPin: UseCase<PinSigningInfo, Single<PaymentSigningResult>>,
    val signPaymentWithBiometrics: UseCase<BiometricSigningInfo, Single<SigningResult>>,
    val executePayment: UseCase<PaymentExecutionInput, Single<PaymentExecutionResult>>
) : RouterInteractor<PaymentView>(),
    ChallengeActions,
    MessageView {

    /**
     * PublishRelay keeps no past events and never terminates, so only subscribers present at the
     * time of a dismiss see it.
     */
    private val cancelRelay = PublishRelay.create<Unit>()

    private val pinChallengeRelay = PublishRelay.create<PinChallengeState>()

    /**
     * Exposed as Observable so outside code can subscribe but cannot emit.
     */
    val signingCancelStream: io.reactivex.Observable<Unit> get() = cancelRelay

    val pinChallengeStateStream: io.reactivex.Observable<PinChallengeState> get() = pinChallengeRelay

    override fun onActivate() {
        // onErrorReturn turns any error from the check, signing or execution Singles into a
        // NetworkError result. Because of this, the subscriber only ever receives a result and no
        // error.
        paymentRepository.checkPaymentExecution(input)
            .flatMap { validatedInput ->
                handleCheckResult(validatedInput)
            }
            .onErrorReturn { error ->
                toNetworkErrorResult(error)
            }
            .subscribeBy { executionResult ->
                routerOrNull()?.showPaymentResult(executionResult)
                // The listener is notified even when no router is attached and showPaymentResult
                // was skipped.
                listener.onPaymentResultChanged(executionResult)
            }
            .let { disposable ->
                addDisposableOnMain(disposable)
            }
    }

    override fun dismissChallenge() {
        cancelRelay.accept(Unit)
    }

    override fun onRetry() {
        pinChallengeRelay.accept(PinChallengeState.PinCleared)
    }

    /**
     * Despite its name, the string is treated as the entered PIN and forwarded as a submitted PIN
     * state.
     */
    override fun showMessage(password: String) {
        pinChallengeRelay.accept(PinChallengeState.PinSubmitted(password))
    }

    private fun handleCheckResult(it: PaymentExecutionCheckResult): Single<PaymentExecutionResult> {
        return when (it) {
            is PaymentExecutionCheckResult.Valid -> {
                val needsSigning = it.needsSigning

                // Without a requested priority, the highest available one is used
                val paymentPriority = inputPriority.toNullable()
                    ?: it.availablePaymentPriorities.maxByOrNull { priority ->
                        priority.priorityLevel
                    }

                // For example, with no requested priority and available levels 1 and 3, level 3 is
                // used. If nothing was requested and the list is empty, priority is null.
                val paymentExecutionInput = PaymentExecutionInput(
                    input,
                    paymentExecutionUuid,
                    priority = paymentPriority
                )

                // In the signing branch, the signing start result is routed by signing method, and
                // the consumer sees the result on success before it reaches onActivate's
                // subscriber.
                if (needsSigning) {
                    startPaymentSigning(paymentExecutionInput)
                        .flatMap(PaymentSigningMethodRouter(this, paymentExecutionInput))
                        .doOnSuccess(PaymentExecutionResultConsumer(this))
                } else {
                    executePayment(paymentExecutionInput)
                }
            }

            is PaymentExecutionCheckResult.Invalid -> {
                // Uses the requested priority, which may be null, rather than one picked from the
                // available list.
                Single.just(
                    PaymentExecutionResult.Fail(
                        priority = inputPriority.toNullable(),
                        errors = it.errors
                    )
                )
            }

            is PaymentExecutionCheckResult.NetworkError -> {
                val priority = inputPriority.toNullable()
                // A thrown error or a non-empty error list is reported as a network error
                val hasHumanReadableError = it.error.fold(
                    { true },
                    { list -> list.isNotEmpty() }
                )
                // If the error list is empty, there is nothing to show, so a Fail with no errors
                // is produced instead.
                if (hasHumanReadableError) {
                    Single.just(PaymentExecutionResult.NetworkError(priority, it.error))
                } else {
                    Single.just(PaymentExecutionResult.Fail(priority, emptyList()))
                }
            }
        }
    }

    /**
     * Wraps the Throwable on the left side, the same side the NetworkError branch in
     * handleCheckResult counts as a readable error.
     */
    private fun toNetworkErrorResult(it: Throwable): PaymentExecutionResult {
        return PaymentExecutionResult.NetworkError(
            priority = inputPriority.toNullable(),
            error = it.left()
        )
    }
}
