/*
 * Runs a login screen. It checks and builds credentials for each login method, hands them to the
 * router, and republishes authentication state to observers. Two PublishRelays hold the shared
 * state. loginStateRelay gathers states from onAuthStateChanged, showFailure and the biometric
 * subscriptions made in onActivate, and observeLoginRequest exposes it.
 * authenticationExplanationRelay gathers explanations from showError, and observeLoginErrors
 * exposes it. A PublishRelay does not replay, so subscribers see only values accepted after they
 * subscribe, and onActivate must have run before biometric completion or remote results reach
 * loginStateRelay.
 */
package com.belleto.mobile.business.authentication.login

import app.factories.authentication.AuthStateListener
import app.factories.authentication.AuthenticationCredentials
import auth.AuthenticationExplanation
import app.factories.authentication.AuthenticationViewModel
import app.factories.authentication.AuthState as LoginState
import app.biometric7.LoginState as BiometricLoginState
import app.biometric7.LoginInteractor
import com.jakewharton.rxrelay2.PublishRelay
import com.belleto.mobile.business.authentication.BiometricResult
import functional.util.Either
import functional.util.Optional
import functional.util.subscribeBy
import functional.util.toOptional
import io.reactivex.Observable
import io.reactivex.Single
import app.login.domain.LoginRouter
import app.login.domain.LoginScreen
import app.login.domain.LoginStatusView
import app.login.domain.LoginView
import app.login.domain.SavedLoginInfo
import app.locale.LanguageRepository
import biometric.authentication.BiometricLoginPresenter
import app.router.ResultMapper
import app.router.RouterInteractor
import app.router.StreamProvider

class LoginInteractorImpl(
    private val appPreferenceRepository: LanguageRepository,
    private val listener: LoginRouter,
    private val loggedInCustomerName: Optional<String>,
    private val loginAuthenticationStream: AuthenticationViewModel,
    private val biometricLoginStream: LoginInteractor,
    private val getSavedLoginInfo: ResultMapper<LoginMethod, Single<SavedLoginInfo>>,
    private val observePreferredLoginMethod: StreamProvider<Observable<PreferredLoginMethod>>
) : RouterInteractor<LoginScreen>(),
                               LoginView,
                               AuthStateListener,
                               BiometricLoginPresenter,
                               LoginRouter,
                               LoginStatusView {

    private val loginStateRelay = PublishRelay.create<LoginState>()
    /**
     * Carries Optional so that a null explanation from showError can still be emitted, as an empty
     * value.
     */
    private val authenticationExplanationRelay = PublishRelay.create<Optional<AuthenticationExplanation>>()

    override fun getSavedLoginInfo(loginMethod: LoginMethod): Single<SavedLoginInfo> {
        return getSavedLoginInfo.map(loginMethod)
    }

    /**
     * Returns the same biometric state stream that onActivate also subscribes to, so both
     * observers see each state.
     */
    override fun observeLoginState(): Observable<BiometricLoginState> {
        return biometricLoginStream.observeState()
    }

    override fun observeLoginErrors(): Observable<Optional<AuthenticationExplanation>> {
        return authenticationExplanationRelay
    }

    override fun validateCredentials(
        userId: String,
        extra: String?,
        loginMethod: LoginMethod
    ): Boolean {
        // Biometrics always passes. Form methods need a non-blank userId and an extra that is
        // neither null nor blank, so userId "abc" with extra " " gives false.
        return when (loginMethod) {
            LoginMethod.BIOMETRICS -> true

            LoginMethod.SMART_ID,
            LoginMethod.MOBILE_ID,
            LoginMethod.PIN_CALCULATOR,
            LoginMethod.PIN -> !userId.isBlank() && !extra.isNullOrBlank()

            // UNKNOWN throws instead of returning false, so callers must not pass it here.
            LoginMethod.UNKNOWN -> throw IllegalStateException("No form for $loginMethod")
        }
    }

    override fun resetLoginState() {
        requireRouter().showSavedUsers(loggedInCustomerName)
    }

    override fun showAuthenticated(result: BiometricResult) {
        val screen = requireRouter()

        // Both branches show the login method and hide the saved users, but in opposite order: a
        // signed result shows the method first, and a failure hides the list first.
        when (result) {
            is BiometricResult.SignedResult -> {
                screen.showLoginMethod(result)
                screen.hideSavedUsers()
            }

            is BiometricResult.Failed       -> {
                screen.hideSavedUsers()
                screen.showLoginMethod(result)
            }
        }
    }

    override fun showFailure() {
        // Emits Processing on the login-state relay. Failure states reach the relay only through
        // the Remote handling in onActivate.
        loginStateRelay.accept(LoginState.Processing)
    }

    override fun onActivate() {
        addDisposableOnMain(
            biometricLoginStream.observeCompletion()
                .subscribeBy {
                    // Each biometric completion resets the published login state to Idle.
                    loginStateRelay.accept(LoginState.Idle)
                }
        )

        addDisposableOnMain(
            biometricLoginStream.observeState()
                .subscribeBy { error ->
                    if (error is BiometricLoginState.Remote) {
                        // Only Remote states are forwarded: a Left error becomes Failure, a Right
                        // becomes Messages, and all other biometric states are ignored.
                        loginStateRelay.accept(
                            when (val result = error.error) {
                                is Either.Left  -> LoginState.Failure(result.value)
                                is Either.Right -> LoginState.Messages(result.value)
                            }
                        )
                    }
                }
        )
    }

    override fun getLastLoginMethod(): Single<LoginMethod> {
        // Takes the first preferred method and maps it. If the stream completes without an item,
        // the result is SMART_ID. A stored UNKNOWN preference maps to UNKNOWN, which
        // validateCredentials and login reject by throwing.
        return observePreferredLoginMethod.get()
            .map { it.toLoginMethod() }
            .first(LoginMethod.SMART_ID)
    }

    override fun clearErrors() {
        // Calls the injected LoginRouter, not this class's own onDismiss.
        listener.onDismiss()
    }

    override fun login(userId: String, extra: String, loginMethod: LoginMethod) {
        val credentials = when (loginMethod) {
            LoginMethod.SMART_ID         -> AuthenticationCredentials.SmartIdCredentials(userId, extra)
            LoginMethod.MOBILE_ID        -> {
                with(extra) {
                    // Numbers without an international prefix get the country's dialing code
                    val phoneNumber = when (startsWith("+")) {
                        true -> this
                        else -> "${appPreferenceRepository.getCountry().dialingCode}$this"
                    }
                    AuthenticationCredentials.MobileIdCredentials(userId, phoneNumber)
                }
            }
            LoginMethod.PIN_CALCULATOR   -> AuthenticationCredentials.PinCalculatorCredentials(userId, extra)
            LoginMethod.PIN              -> AuthenticationCredentials.PinCredentials(userId, extra)

            // Biometric login never builds credentials here, so BIOMETRICS throws just like
            // UNKNOWN.
            LoginMethod.UNKNOWN,
            LoginMethod.BIOMETRICS       -> throw IllegalStateException("Cannot login with $loginMethod")
        }

        // Credentials go only to the router. Nothing is emitted on the relays at this point.
        requireRouter().showLoginDetails(credentials)
    }

    override fun onDismiss() {
        getRouterOrNull()?.navigateToHome()
    }

    override fun showLoader() {
        // Closes the credential authentication stream first, then finishes the biometric one.
        loginAuthenticationStream.close()
        biometricLoginStream.finish()
    }

    override fun onAuthStateChanged(loginState: LoginState) {
        // Every state reaches the relay before the check, and only interactive states also show
        // the router's loading indicator.
        loginStateRelay.accept(loginState)

        if (loginState.isInteractive) {
            requireRouter().showLoadingIndicator()
        }
    }

    override fun observeLoginRequest(): Observable<LoginState> {
        return loginStateRelay
    }

    override fun showError(label: AuthenticationExplanation?) {
        authenticationExplanationRelay.accept(label.toOptional())
    }
}
