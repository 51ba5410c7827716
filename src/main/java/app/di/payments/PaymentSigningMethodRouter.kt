/*
 * Turns one signing result into one payment execution result, for use as an RxJava flatMap
 * function. A successful signing branches on its signing method. Each branch uses the interactor's
 * repository, route and streams, together with a copy of the stored execution input that carries
 * the signing token. A failed signing skips all of this and becomes an immediate Fail or
 * NetworkError. Errors thrown inside a branch, such as a control code mismatch, end the returned
 * Single with an error rather than a Fail result.
 */
package app.di.payments

import android.os.OperationCanceledException
import app.biometrics.signing.BiometricSigningInfo
import biometric.authentication.BiometricLoginPresenter as BiometricAuthenticationPromptListener
import com.belleto.mobile.business.authentication.BiometricResult as BiometricAuthenticationResult
import com.belleto.mobile.business.transfer.payment.execution.PaymentExecutionInteractorImpl
import com.belleto.mobile.business.transfer.payment.execution.SigningMethod
import com.belleto.mobile.business.util.RequirementNotSatisfiedException
import functional.util.Either
import functional.util.left
import functional.util.right
import functional.util.valueToString
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import app.di.payments.ChallengeResult as PaymentBiometricSigningChallenge
import app.di.payments.PaymentResult as PaymentExecutionResult
import app.di.payments.PaymentSigningPollInput as PollPaymentSigningStatusInput
import app.di.payments.SigningResult2 as SigningResult

/**
 * Defines payment execution flow for different signing methods:
 *  - SIMPLE_ID -> biometric signing
 *  - SMART_ID, MOBILE_ID -> signing challenge and signing status polling
 *  - PIN_CALCULATOR -> PIN calculator challenge
 *  - UNKNOWN -> payment execution failure
 * A failed signing result is turned into a failed payment execution result.
 */
class PaymentSigningMethodRouter(
    private val executionInteractor: PaymentExecutionInteractorImpl,
    private val challengeInfo: PaymentExecutionInput
) : Function<SigningResult, SingleSource<out PaymentExecutionResult>> {

    /**
     * Called by RxJava for each signing result; all logic is in routeSigningMethod.
     */
    override fun apply(signingResult: SigningResult): SingleSource<out PaymentExecutionResult> {
        return routeSigningMethod(signingResult)
    }

    private fun routeSigningMethod(
        signingResult: SigningResult
    ): SingleSource<out PaymentExecutionResult> = when (signingResult) {
        is SigningResult.SigningSuccess -> {
            // In the biometric branch the challenge is the expected control code. The SMART_ID,
            // MOBILE_ID and PIN_CALCULATOR branches hand it to their callables. Only the SMART_ID
            // and MOBILE_ID branch reads message.
            val token = signingResult.paymentToken
            val challenge = signingResult.challenge
            val message = signingResult.message
            val signingMethod = signingResult.signingMethod

            // run makes the interactor the receiver, so unqualified names below, such as
            // paymentRepository, route(), pollData and the cancel and PIN streams, are looked up
            // on it first. Inside the block, this is the interactor.
            executionInteractor
                .run {
                    // Only the payment token changes; priority and paymentInput stay those of
                    // challengeInfo, so every Fail built from input or challengeInfo carries the
                    // same priority.
                    val input = challengeInfo.copy(paymentToken = token)
                    when (signingMethod) {
                        // Biometric path: wait for the backend challenge for the expected control
                        // code, check it, prompt the user, then submit the signature with the
                        // session id and challenge from the fetched result. A challenge Error ends
                        // at once in a Fail whose cause is that error as Left.
                        SigningMethod.SIMPLE_ID -> paymentRepository
                            .waitForBiometricSigningChallenge(expectedControlCode = challenge)
                            .flatMap<PaymentExecutionResult> { checkResult ->
                                when (checkResult) {
                                    is PaymentBiometricSigningChallenge.Success -> {
                                        // If the signing result's challenge is "A" but the fetched
                                        // control code is "B", the throw inside flatMap makes the
                                        // whole Single fail with RequirementNotSatisfiedException
                                        // instead of producing a Fail result.
                                        if (challenge != checkResult.controlCode) {
                                            throw RequirementNotSatisfiedException("Check failed")
                                        }
                                        // Bridges the prompt callback into a Single that emits
                                        // only when showAuthenticated is called with the
                                        // authentication result.
                                        Single
                                            .create<BiometricAuthenticationResult> { emitter ->
                                                val route = route()
                                                // The route is read once, so the same object that
                                                // submits the payment also hides loading in the
                                                // callback.
                                                route.submitPayment(
                                                    input.paymentInput,
                                                    object : BiometricAuthenticationPromptListener {
                                                        override fun showAuthenticated(
                                                            result: BiometricAuthenticationResult
                                                        ) {
                                                            // Loading is hidden before emitting, so the signing
                                                            // request or the Fail for a failed prompt runs after
                                                            // the indicator is gone.
                                                            route.hideLoading()
                                                            emitter.onSuccess(result)
                                                        }
                                                    }
                                                )
                                            }
                                            .flatMap<PaymentExecutionResult> { biometricResult ->
                                                when (biometricResult) {
                                                    is BiometricAuthenticationResult.SignedResult -> {
                                                        // Submit successful biometric signing to backend and get the result
                                                        signPaymentWithBiometrics(
                                                            BiometricSigningInfo(
                                                                sessionId = checkResult.sessionId,
                                                                challenge = checkResult.challenge,
                                                                signature = biometricResult.signature
                                                            )
                                                        )
                                                            .flatMap(
                                                                SigningResultHandler(input,
                                                                    executionInteractor,
                                                                    token,
                                                                    input
                                                                )
                                                            )
                                                    }
                                                    is BiometricAuthenticationResult.Failed ->
                                                        // Biometric sign failed, fail the payment with the reason
                                                        Single.just(
                                                            PaymentExecutionResult.Fail(
                                                                priority = input.priority,
                                                                errors = emptyList(),
                                                                reportableCause = biometricResult.reason.valueToString().right()
                                                            )
                                                        )
                                                }
                                            }
                                    }
                                    // Challenge fetch failed
                                    is PaymentBiometricSigningChallenge.Error -> Single.just(
                                        PaymentExecutionResult.Fail(
                                            priority = input.priority,
                                            errors = emptyList(),
                                            reportableCause = checkResult.error.left()
                                        )
                                    )
                                }
                            }
                        // Submits the challenge and message through SubmitSigningCallable, then
                        // polls the signing status with the interactor's pollData, and
                        // SigningStatusHandler turns the status into execution results. If
                        // signingCancelStream emits before a result arrives, takeUntil completes
                        // the stream empty and first() emits the default Fail with an
                        // OperationCanceledException as Left. Otherwise the first handler result
                        // wins and later ones are dropped.
                        SigningMethod.SMART_ID, SigningMethod.MOBILE_ID -> {
                            // Show the signing challenge and begin polling its signing status
                            Completable.fromCallable(SubmitSigningCallable(this, challenge, message))
                                .andThen(
                                    pollPaymentSigningStatus(
                                        PollPaymentSigningStatusInput(
                                            paymentToken = token,
                                            pollData = pollData
                                        )
                                    )
                                        .flatMapObservable(SigningStatusHandler(this, input)) // handle success/failure and transform to PaymentExecutionResult

                                )
                                // cancel signing poll when signing is cancelled
                                .takeUntil(signingCancelStream)
                                .first(
                                    PaymentExecutionResult.Fail(
                                        priority = input.priority,
                                        errors = emptyList(),
                                        reportableCause = OperationCanceledException("Polling signing cancelled").left()
                                    )
                                )
                        }
                        // The callable completes before anything else. The branch then takes only
                        // the first PIN challenge state and hands it, with the token and input, to
                        // PinChallengeHandler. If that stream completes without emitting,
                        // firstOrError fails with NoSuchElementException.
                        SigningMethod.PIN_CALCULATOR -> Completable
                            .fromCallable(CancelPaymentCallable(this, challenge))
                            .andThen(
                                // Wait for user to input a PIN
                                pinChallengeStateStream
                                    .firstOrError()
                                    .flatMap(PinChallengeHandler(this, token, input))
                            )
                        // No backend call or prompt is made: the result is an immediate Fail with
                        // an IllegalStateException as Left.
                        SigningMethod.UNKNOWN -> Single.just(
                            PaymentExecutionResult.Fail(
                                priority = challengeInfo.priority,
                                errors = emptyList(),
                                reportableCause = IllegalStateException("Unknown signing method").left()
                            )
                        )
                    }
                }
        }
        is SigningResult.SigningFailure -> {
            // A failure never reaches the interactor; it becomes a ready result by the same rules
            // as SigningStatusMapper.
            val priority = challengeInfo.priority
            // A Right with a non-empty value, such as one message, becomes a NetworkError carrying
            // the whole Either. A Right with an empty value becomes a Fail with no errors. Any
            // Left becomes a NetworkError carrying it.
            val result =  when (signingResult.error) {
                is Either.Right -> {
                    if (signingResult.error.value.isNotEmpty()) {
                        PaymentExecutionResult.NetworkError(priority, error = signingResult.error)
                    } else {
                        PaymentExecutionResult.Fail(priority, emptyList())
                    }
                }
                is Either.Left -> PaymentExecutionResult.NetworkError(priority, error = signingResult.error)
            }
            Single.just(result)
        }
    }
}
