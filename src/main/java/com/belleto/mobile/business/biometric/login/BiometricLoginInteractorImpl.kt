package com.belleto.mobile.business.biometric.login

import app.biometric7.LoginErrorHandler
import app.biometric7.LoginFailure
import app.biometric7.LoginInteractor
import app.biometric7.LoginResultHandler
import app.biometric7.LoginState
import app.biometric7.LoginView
import app.biometric7.LogoutHandler
import app.factories.authentication.LoginResult
import app.login.domain.LoginRouter
import app.router.ResultMapper
import app.router.RouterInteractor
import app.router.StreamProvider
import com.belleto.mobile.business.authentication.BiometricResult
import com.belleto.mobile.business.authentication.BiometricResult.BiometricError
import functional.util.Either
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.security.Signature

/**
 * The biometric login node's interactor (AuthenticationFeature's component): with the signature
 * that the biometric prompt unlocked it logs in at the bank, telling the login screen's biometric
 * stream that the login runs (LogoutHandler) and how it ended (LoginResultHandler,
 * LoginErrorHandler). A prompt that failed ends here too: a rooted device or a refused biometric
 * check shows as a failure, a lockout as the biometric stream's lockout state, a cancel dismisses
 * the login.
 */
class BiometricLoginInteractorImpl(
    val disableBiometrics: StreamProvider<Completable>,
    private val authenticationResult: BiometricResult,
    val router: LoginRouter,
    val logOut: StreamProvider<Completable>,
    val loginInteractor: LoginInteractor,
    private val loginWithSignature: ResultMapper<Signature, Observable<LoginResult>>
) : RouterInteractor<LoginView>() {

    /** The node's view while it is attached: the login's duration is reported there. */
    val loginView: LoginView?
        get() = getRouterOrNull()

    /** The node's view, where failures show. */
    val failureView: LoginView
        get() = requireRouter()

    override fun onActivate() {
        when (val result = authenticationResult) {
            is BiometricResult.SignedResult -> {
                val startTimeMillis = System.currentTimeMillis()
                addDisposableOnMain(
                    loginWithSignature(result.signature)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(LogoutHandler<LoginResult>(this))
                        .subscribe(LoginResultHandler(this, startTimeMillis), LoginErrorHandler(this))
                )
            }
            is BiometricResult.Failed -> when (val reason = result.reason) {
                is Either.Left -> failureView.showFailure(LoginFailure.Rooted(reason.value))
                is Either.Right -> when (reason.value) {
                    BiometricError.LOCKOUT -> loginInteractor.publishState(LoginState.Lockout(false))
                    BiometricError.LOCKOUT_PERMANENT -> loginInteractor.publishState(LoginState.Lockout(true))
                    BiometricError.CANCELED, BiometricError.USER_CANCELED -> router.onDismiss()
                    else -> failureView.showFailure(LoginFailure.Unknown)
                }
            }
        }
    }
}
