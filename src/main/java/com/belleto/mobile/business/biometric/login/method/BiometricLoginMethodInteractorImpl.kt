/*
 * Routes the outcome of a biometric login prompt and hands every login stream call on to the
 * injected LoginInteractor. showAuthenticated works only inside routeWhenActive. A signed result,
 * or a failure that is not a cancel, reaches startAuthentication. A cancel reaches
 * onAuthenticationCancelled, which shows a message with the optional customer name. The logOut,
 * finish, publishState and observe methods delegate to biometricLoginStream, and the observe
 * methods wrap its streams with o_2.from.
 */
package com.belleto.mobile.business.biometric.login.method

import biometric.authentication.BiometricLoginPresenter
import b40.o_2
import app.biometric4.BiometricRepository
import com.belleto.mobile.business.authentication.BiometricResult
import functional.util.Either
import functional.util.Optional
import app.biometric7.LoginInteractor
import app.biometric7.LoginState
import app.authentication2.AuthenticationStateSource
import app.authentication2.AuthenticationView
import app.router.RouterInteractor

/**
 * Implements LoginInteractor itself, yet keeps no login state of its own; all of that state lives
 * in biometricLoginStream.
 */
internal class BiometricLoginMethodInteractorImpl(
    private val biometricRepository: BiometricRepository,
    private val loggedInCustomerName: Optional<String>,
    private val biometricLoginStream: LoginInteractor
) : RouterInteractor<AuthenticationView>(),
    AuthenticationStateSource,
    BiometricLoginPresenter,
    LoginInteractor {

    override fun showAuthenticated(result: BiometricResult) {
        routeWhenActive {
            when (result) {
                is BiometricResult.SignedResult -> {
                    // In the signed case startAuthentication runs before onConfirm, while the
                    // failure branch below calls onConfirm first.
                    startAuthentication(result)
                    onConfirm()
                }
                is BiometricResult.Failed -> {
                    onConfirm()
                    // A canceled prompt falls back to the login method view instead of an error
                    val canceled = when (val reason = result.reason) {
                        is Either.Right -> reason.value == BiometricResult.BiometricError.CANCELED
                        is Either.Left -> false
                    }
                    // Only a Right reason equal to CANCELED takes this branch, so a Left reason or
                    // USER_CANCELED still goes to startAuthentication.
                    if (canceled) {
                        onAuthenticationCancelled()
                    } else {
                        startAuthentication(result)
                    }
                }
            }
        }
    }

    override fun showFailure() {
        // Has the same effect as logOut below.
        biometricLoginStream.logOut()
    }

    override fun onActivate2() {
        // With no biometric enrolled, activation shows no message here.
        if (biometricRepository.isBiometricEnrolled()) {
            onAuthenticationCancelled()
        }
    }

    override fun onAuthenticationCancelled() {
        route().showMessage(loggedInCustomerName)
    }

    override fun logOut() {
        biometricLoginStream.logOut()
    }

    override fun finish() {
        biometricLoginStream.finish()
    }

    override fun publishState(error: LoginState) {
        biometricLoginStream.publishState(error)
    }

    override fun observeCompletion(): o_2<Unit> {
        return b40.o_2.from(biometricLoginStream.observeCompletion())
    }

    override fun observeState(): o_2<LoginState> {
        return b40.o_2.from(biometricLoginStream.observeState())
    }

    override fun observeLoginAvailable(): o_2<Boolean> {
        return b40.o_2.from(biometricLoginStream.observeLoginAvailable())
    }
}
