/*
 * Runs the biometric step of onboarding. On activation it waits for a finish request, which comes
 * at once when the listener is an OnboardingCompletionListener, or on the payment setup view's
 * done click. It then either creates a signing key and routes to biometric authentication, or
 * disables biometrics and reports completion. A signed result is sent to the registration service
 * with the mobile app id and public key; success marks biometric auth ENABLED and notifies the
 * listener, while failures route to error handling. The enabled flag is shared between the view's
 * status stream and the finish handler, and retry or dismiss from error handling either restarts
 * key creation or ends onboarding.
 */
package com.belleto.mobile.business.biometric.onboarding

import biometric.authentication.BiometricLoginPresenter
import app.biometric4.BiometricAuthAvailability
import app.biometric4.BiometricAuthState
import app.biometric4.BiometricRepository
import app.biometric9.AuthenticationView
import app.biometric9.BiometricOnboardingView
import app.biometric9.OnboardingCompletionListener
import app.biometric9.PublicKeyErrorCallable
import com.belleto.mobile.business.authentication.BiometricResult
import app.crypto.CryptoCauseException
import app.device3.RootDetection
import app.crypto.CryptoService
import app.auth2.ErrorRetryHandler
import errorhandling.ErrorType
import functional.util.Either
import functional.util.QueryResult
import functional.util.fold
import functional.util.mapLeft
import functional.left
import functional.observe
import functional.right
import functional.safeSubscribe
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Action
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import app.onboarding3.PaymentSetupView
import registration.RegistrationService
import app.router.RouterInteractor
import app.router.StreamProvider
import java.security.PublicKey
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Left listeners drive the flow through the payment setup view's status stream and done click;
 * Right listeners are only told when onboarding is finished.
 */
class BiometricOnboardingInteractorImpl(
    private val biometricRepository: BiometricRepository,
    internal val cryptoRepository: CryptoService,
    private val serviceOrderingRepository: RegistrationService,
    private val disableBiometrics: StreamProvider<Completable>,
    private val getMobileAppId: StreamProvider<Single<String>>,
    private val listener: Either<PaymentSetupView, OnboardingCompletionListener>
) : RouterInteractor<AuthenticationView>(),
    BiometricOnboardingView,
    BiometricLoginPresenter,
    ErrorRetryHandler {

    /**
     * Read once at construction, so every key creation in this instance uses the same base name.
     */
    internal val biometricKeyBaseName: String = biometricRepository.getBiometricKeyBaseName()

    /**
     * Starts true, so a finish request with no status update goes to authentication; written by
     * setBiometricEnabled and read when the finish chain runs.
     */
    private val biometricAuthEnabled = AtomicBoolean(true)

    /**
     * The status observer is subscribed before the finish chain, and any error in that chain ends
     * in completing onboarding rather than an error screen.
     */
    override fun onActivate() {
        // Only a false status changes the flag here; a true status leaves it as it is.
        if (listener is Either.Left) {
            listener.value
                .observePaymentSetupViewStatus()
                .observe(onNext = { enabled ->
                    if (!enabled) {
                        setBiometricEnabled(false)
                    }
                })
                .addDisposableOnMain()
        }

        (when (listener) {
            is Either.Right -> Single.just(Unit)
            is Either.Left -> listener.value.onDoneClicked()
        }).flatMapCompletable { onFinishRequested(it) }
            .onErrorResumeNext { fallbackToOnboardingComplete(it) }
            .safeSubscribe()
            .addDisposableOnMain()
    }

    override fun setBiometricEnabled(enabled: Boolean) {
        biometricAuthEnabled.set(enabled)
    }

    /**
     * The key result picks the route: a failure goes to error handling with its reason and cause,
     * a success to the authentication prompt. Nothing is routed when getRouterOrNull returns null.
     * The work runs on the io scheduler.
     */
    fun authenticateBiometrics(useLegacyAlgorithm: Boolean): Completable {
        return Completable.fromCallable {
            createSigningKey(useLegacyAlgorithm).fold(
                ifLeft = { (failReason, causeException) ->
                    getRouterOrNull()?.toErrorHandling(
                        reason = failReason.right(),
                        cause = causeException?.right()
                    )
                },
                ifRight = { getRouterOrNull()?.toBiometricAuthentication() }
            )
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Deferred, so the listener is notified only when the returned Completable is subscribed.
     */
    fun notifyOnboardingComplete(): Completable {
        return Completable.fromAction { notifyListenerFinished() }
    }

    private fun createSigningKey(
        useLegacyAlgorithm: Boolean
    ): Either<Pair<BiometricResult.BiometricError, Throwable?>, PublicKey> {
        // UNKNOWN is handled like CAN_AUTHENTICATE, so a key is still attempted; any key creation
        // failure is reported as NO_BIOMETRICS with the crypto error kept as cause.
        return when (biometricRepository.getAvailability()) {
            BiometricAuthAvailability.NO_HARDWARE ->
                (BiometricResult.BiometricError.HW_NOT_PRESENT to null).left()
            BiometricAuthAvailability.HW_UNAVAILABLE ->
                (BiometricResult.BiometricError.HW_UNAVAILABLE to null).left()
            BiometricAuthAvailability.NO_BIOMETRIC_DATA_ENROLLED ->
                (BiometricResult.BiometricError.NO_BIOMETRICS to null).left()
            BiometricAuthAvailability.CAN_AUTHENTICATE,
            BiometricAuthAvailability.UNKNOWN -> {
                cryptoRepository.createSigningKey(biometricKeyBaseName, useLegacyAlgorithm).mapLeft {
                    (BiometricResult.BiometricError.NO_BIOMETRICS to it)
                }
            }
        }
    }

    /**
     * Left listeners receive the "feature_biometrics" tag; Right listeners get a plain completion
     * call.
     */
    private fun notifyListenerFinished() {
        when (listener) {
            is Either.Right -> listener.value.onOnboardingComplete()
            is Either.Left -> listener.value.onboardingPluginFinished("feature_biometrics")
        }
    }

    /**
     * The Unit argument is ignored. With the flag true this authenticates with the non-legacy
     * algorithm; with it false, biometrics are disabled first and completion is notified only
     * after that finishes.
     */
    private fun onFinishRequested(it: Unit): CompletableSource {
        return if (biometricAuthEnabled.get()) {
            authenticateBiometrics(false)
        } else {
            disableBiometrics()
                .andThen(notifyOnboardingComplete())
        }
    }

    /**
     * The error is dropped; any failure in the finish chain simply ends onboarding.
     */
    private fun fallbackToOnboardingComplete(it: Throwable): CompletableSource =
        notifyOnboardingComplete()

    /**
     * The prompt is dismissed for every result before it is handled.
     */
    override fun showAuthenticated(result: BiometricResult) {
        getRouter().dismissBiometricAuthentication()
        when (result) {
            is BiometricResult.SignedResult ->
                getMobileAppId().flatMapCompletable { orderBiometricsWithResult(result, it) }
                    .safeSubscribe(onError = ErrorHandler(this))
                    .addDisposableOnMain()
            is BiometricResult.Failed -> {
                // errorType only decides below whether biometrics are disabled first; the router
                // always receives the raw result.reason. For example, LOCKOUT maps to
                // TooManyAttempts, so the error screen waits for disabling to finish. A Left
                // reason becomes Unexpected, carrying its toString as the message.
                val errorType = when (val reason = result.reason) {
                    is Either.Right -> when (reason.value) {
                        BiometricResult.BiometricError.HW_NOT_PRESENT,
                        BiometricResult.BiometricError.NO_SPACE -> ErrorType.Fatal
                        BiometricResult.BiometricError.INVALID_KEY,
                        BiometricResult.BiometricError.HW_UNAVAILABLE,
                        BiometricResult.BiometricError.TIMEOUT,
                        BiometricResult.BiometricError.UNABLE_TO_PROCESS,
                        BiometricResult.BiometricError.VENDOR,
                        BiometricResult.BiometricError.SIGNING_ERROR -> ErrorType.Recoverable
                        BiometricResult.BiometricError.USER_CANCELED,
                        BiometricResult.BiometricError.CANCELED -> ErrorType.Canceled
                        BiometricResult.BiometricError.NO_BIOMETRICS -> ErrorType.NoBiometrics
                        BiometricResult.BiometricError.LOCKOUT,
                        BiometricResult.BiometricError.LOCKOUT_PERMANENT -> ErrorType.TooManyAttempts
                    }
                    is Either.Left -> ErrorType.Unexpected(IllegalStateException(reason.value.toString()))
                }
                // Fatal and lockout failures turn biometrics off before the error is shown
                when (errorType) {
                    // Routing sits in onComplete, so the error screen appears only after
                    // disableBiometrics completes.
                    ErrorType.Fatal, ErrorType.TooManyAttempts ->
                        disableBiometrics()
                            .safeSubscribe(onComplete = { getRouter().toErrorHandling(result.reason) })
                            .addDisposableOnMain()
                    else -> getRouter().toErrorHandling(result.reason)
                }
            }
        }
    }

    /**
     * The SignedResult cast holds because the only caller passes the SignedResult branch. A Left
     * key result skips the service call and reports INVALID_KEY with its cause.
     */
    private fun orderBiometricsWithResult(result: BiometricResult, mobileAppId: String): Completable {
        return Single
            .fromCallable(PublicKeyErrorCallable(this))
            .flatMapCompletable { maybePubKey ->
                when (maybePubKey) {
                    is Either.Right -> serviceOrderingRepository
                        .signChallenge(
                            mobileAppId,
                            maybePubKey.value,
                            (result as BiometricResult.SignedResult).signature
                        ).flatMapCompletable(AuthResultMapper(this))
                    is Either.Left -> Completable.fromAction(ReportInvalidKeyAction(this@BiometricOnboardingInteractorImpl, maybePubKey.value))
                }
            }
    }

    /**
     * Retry with true marks the key invalidated before a new key is created. For example,
     * SIGNING_ERROR with retry false creates a legacy-algorithm key, SIGNING_ERROR with retry true
     * creates a normal one, and a Left reason always uses the normal algorithm.
     */
    override fun errorRetryRequested(errorReason: Either<RootDetection, BiometricResult.BiometricError>, retry: Boolean) {
        getRouter().dismissErrorHandling()
        if (retry) {
            biometricRepository.setBiometricKeyInvalidated(true)
        }

        // A signing error without a key reset is retried with the legacy algorithm
        val useLegacyAlgorithm = if (errorReason is Either.Right) {
            errorReason.value == BiometricResult.BiometricError.SIGNING_ERROR && !retry
        } else {
            false
        }

        authenticateBiometrics(useLegacyAlgorithm)
            .safeSubscribe()
            .addDisposableOnMain()
    }

    /**
     * Giving up from error handling disables biometrics, then completes onboarding.
     */
    override fun dismiss() {
        getRouter().dismissErrorHandling()
        disableBiometrics()
            .andThen(notifyOnboardingComplete())
            .safeSubscribe()
            .addDisposableOnMain()
    }

    /**
     * Right listeners get an empty stream that emits nothing; Left listeners get the view status
     * inverted, so a status of true emits false.
     */
    override fun observeBiometricEnabled(): Observable<Boolean> =
        when (listener) {
            is Either.Right -> Observable.empty()
            is Either.Left -> listener.value.observePaymentSetupViewStatus().map(EnabledNegator)
        }

    /**
     * CryptoCauseException maps to SIGNING_ERROR, which errorRetryRequested can retry with the
     * legacy algorithm; every other error maps to VENDOR. The error is always passed as the cause.
     */
    class ErrorHandler(private val biometricOnboardingInteractor: BiometricOnboardingInteractorImpl) : Function1<Throwable, Unit> {
        override fun invoke(error: Throwable) {
            biometricOnboardingInteractor.getRouterOrNull()?.toErrorHandling(
                reason = if (error is CryptoCauseException) {
                    BiometricResult.BiometricError.SIGNING_ERROR.right()
                } else {
                    BiometricResult.BiometricError.VENDOR.right()
                },
                cause = error.right()
            )
        }
    }

    /**
     * Inverts each status value for observeBiometricEnabled.
     */
    object EnabledNegator : Function<Boolean, Boolean> {
        override fun apply(enabled: Boolean): Boolean {
            return !enabled
        }
    }

    /**
     * Only QueryResult.Success stores ENABLED and then notifies completion; every other result is
     * reported as a VENDOR error.
     */
    class AuthResultMapper(private val biometricOnboardingInteractor: BiometricOnboardingInteractorImpl) : Function<QueryResult, CompletableSource> {
        override fun apply(result: QueryResult): CompletableSource {
            return when (result) {
                QueryResult.Success -> biometricOnboardingInteractor.biometricRepository
                    .setBiometricAuthState(BiometricAuthState.ENABLED)
                    .andThen(biometricOnboardingInteractor.notifyOnboardingComplete())
                else ->
                    Completable.fromAction(ReportResultAction(biometricOnboardingInteractor, result))
            }
        }
    }

    /**
     * A cause is passed only when the result is an ErrorResult; any other non-success result sends
     * a null cause.
     */
    class ReportResultAction(private val biometricOnboardingInteractor: BiometricOnboardingInteractorImpl, private val result: QueryResult) : Action {
        override fun run() {
            biometricOnboardingInteractor.getRouterOrNull()?.toErrorHandling(
                reason = BiometricResult.BiometricError.VENDOR.right(),
                cause = (result as? QueryResult.ErrorResult)?.left()
            )
        }
    }

    /**
     * INVALID_KEY is classified Recoverable in showAuthenticated, so this path leads to an error
     * screen without disabling biometrics.
     */
    class ReportInvalidKeyAction(private val biometricOnboardingInteractor: BiometricOnboardingInteractorImpl, private val cause: Throwable) : Action {
        override fun run() {
            biometricOnboardingInteractor.getRouterOrNull()?.toErrorHandling(
                reason = BiometricResult.BiometricError.INVALID_KEY.right(),
                cause = cause.right()
            )
        }
    }
}
