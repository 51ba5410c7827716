package com.belleto.mobile.business.biometric.authentication.external

import app.biometric5.AuthResultConsumer
import app.biometric5.ExternalBiometricAuthNode
import app.biometric5.ExternalBiometricAuthRepository
import app.biometric5.ExternalBiometricAuthRouter
import app.biometric5.ExternalBiometricAuthState
import app.biometric5.ExternalBiometricAuthenticationMetadata
import app.biometric5.ExternalBiometricOperation
import app.biometric5.ReportAuthErrorConsumer
import app.biometric5.RouteWhenActiveConsumer
import app.biometric7.LoginState
import app.device3.LifecycleSource
import app.launch.ActionView
import app.router.RouterInteractor
import biometric.authentication.BiometricAuthenticationService
import biometric.authentication.BiometricLoginPresenter
import biometric.authentication.MobileAppIdProvider
import com.belleto.mobile.business.authentication.BiometricResult
import com.belleto.mobile.business.authentication.BiometricResult.BiometricError
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import functional.util.Either
import functional.util.left
import functional.util.right
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import java.security.Signature
import java.util.concurrent.atomic.AtomicBoolean
import prilaren.PluginHost
import registration.RegistrationView

/**
 * The external biometric authentication's interactor (app.midara.ExternalBiometricAuthenticationComponent): an operation of
 * the internet bank confirmed on the phone. authenticateWith shows the operation's message and
 * control code, bringing the app to the front first when no activity is visible (the app launch
 * node, with the fallback notification). The screen's slide to confirm opens the biometric prompt,
 * whose signature authorizes or signs the operation at the biometric authentication API
 * (ExternalBiometricOperation) with the registered device's mobile app id; the screen's cancel
 * cancels the operation at the bank. Either way the node then hands itself back to its plug-in host
 * (RouteWhenActiveConsumer), closing the activity first when it was opened for the operation.
 */
class ExternalBiometricAuthenticationInteractorImpl(
    private val activityLifecycleMonitor: LifecycleSource,
    val authenticationRepository: BiometricAuthenticationService,
    private val localServiceOrderingRepository: RegistrationView,
    private val notificationFactory: MobileAppIdProvider,
    val listener: PluginHost
) : RouterInteractor<ExternalBiometricAuthRouter>(),
    ExternalBiometricAuthNode,
    ExternalBiometricAuthRepository,
    BiometricLoginPresenter,
    ActionView {

    /** The authentication's outcomes, as the screen shows them (observeResults). */
    val authStateStream: Relay<ExternalBiometricAuthState> = PublishRelay.create()

    /** Set once the app was brought to the front for the operation: when done, the activity closes again. */
    val awaitRouterActivation = AtomicBoolean(false)

    private val metadataStream = BehaviorRelay.create<ExternalBiometricAuthenticationMetadata>()

    /** The node is handed out before it is attached, so the operation is shown once it is active. */
    override fun authenticateWith(metadata: ExternalBiometricAuthenticationMetadata): Maybe<ExternalBiometricAuthNode> {
        metadataStream.accept(metadata)
        return Maybe.empty()
    }

    override fun onActivate() {
        addDisposableOnMain(metadataStream.take(1).subscribeBy { metadata ->
            if (!activityLifecycleMonitor.isVisible()) {
                requireRouter().showState(notificationFactory.createNotification(metadata.message))
            }
        })
    }

    override fun appLaunchCompleted() {
        awaitRouterActivation.set(true)
        routeWhenActive { showProgress() }
    }

    override fun observeMetadata(): b40.o_2<ExternalBiometricAuthenticationMetadata> = b40.o_2.from(metadataStream)

    override fun observeResults(): b40.o_2<ExternalBiometricAuthState> = b40.o_2.from(authStateStream)

    override fun startAuthentication() {
        val metadata = metadataStream.value ?: return
        routeWhenActive { showPrompt(metadata.message, metadata.controlCode, true) }
    }

    /** The operation is cancelled at the bank (its authorization's or its signing's cancel call). */
    override fun cancelAuthentication() {
        val metadata = metadataStream.value ?: return
        val cancel = when (metadata.operationType) {
            BiometricAuthenticationMode.AUTHORIZATION -> authenticationRepository.getMobileAppId(metadata.sessionId)
            BiometricAuthenticationMode.SIGNING -> authenticationRepository.pollSimpleId(metadata.sessionId)
        }
        addDisposableOnMain(cancel.onErrorComplete().observeOn(AndroidSchedulers.mainThread())
            .subscribe { routeWhenActive(RouteWhenActiveConsumer(this)) })
    }

    override fun showAuthenticated(result: BiometricResult) {
        routeWhenActive { dismiss() }
        when (result) {
            is BiometricResult.SignedResult -> runOperation(result.signature)
            is BiometricResult.Failed -> authStateStream.accept(when (val reason = result.reason) {
                is Either.Left -> ExternalBiometricAuthState.FatalError(reason.value.left())
                is Either.Right -> when (reason.value) {
                    BiometricError.CANCELED, BiometricError.USER_CANCELED -> ExternalBiometricAuthState.PendingState
                    BiometricError.LOCKOUT -> ExternalBiometricAuthState.RetryableError(LoginState.Lockout(false).right())
                    BiometricError.LOCKOUT_PERMANENT -> ExternalBiometricAuthState.FatalError(LoginState.Lockout(true).right())
                    else -> ExternalBiometricAuthState.RetryableError(LoginState.fromMessage(null).right())
                }
            })
        }
    }

    private fun runOperation(signature: Signature) {
        val metadata = metadataStream.value ?: return
        addDisposableOnMain(localServiceOrderingRepository.observeMobileAppId()
            .flatMapSingle(ExternalBiometricOperation<Unit, Unit>(metadata, this, signature))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onSuccess = AuthResultConsumer(this), onError = ReportAuthErrorConsumer(this)))
    }
}
