/*
 * Reacts to one LoginResult by updating the view, the login interactor or a teardown chain,
 * depending on the result's type. A success reports the time elapsed since startTimeMillis, so the
 * duration means something only if that value was taken when the attempt began. A required
 * challenge logs out. A failure is sorted by its error type, and the first matching branch wins.
 */
package app.biometric7

import app.factories.authentication.LoginResult
import biometric.authentication.BiometricPreconditionsException
import com.belleto.mobile.business.biometric.login.BiometricLoginInteractorImpl
import functional.util.Either
import functional.util.left
import functional.util.right
import io.reactivex.rxkotlin.subscribeBy
import java.security.GeneralSecurityException

class LoginResultHandler(
    private val interactor: BiometricLoginInteractorImpl,
    private val startTimeMillis: Long
) : (LoginResult) -> Unit {

    override fun invoke(loginResult: LoginResult) {
        handleLoginResult(loginResult)
    }

    fun handleLoginResult(loginResult: LoginResult) {
        when (loginResult) {
            is LoginResult.Success -> {
                // loginView is nullable, so with no view attached the duration is dropped; for
                // example, a start of 1000 and a current time of 1750 report 750 ms.
                interactor.loginView?.reportLoginDuration(
                    System.currentTimeMillis() - startTimeMillis
                )
            }
            is LoginResult.ChallengeRequired -> {
                interactor.loginInteractor.logOut()
            }
            is LoginResult.LoginFailure -> {
                val loginFailure = loginResult.error

                when {
                    // A security error, whether thrown directly or as the immediate cause,
                    // publishes Completed instead of an error state; a security error nested
                    // deeper falls through to the else branch.
                    loginFailure is GeneralSecurityException ||
                            loginFailure?.cause is GeneralSecurityException -> {
                        interactor.loginInteractor.publishState(LoginState.Completed)
                    }
                    loginFailure is BiometricPreconditionsException -> {
                        // Unmet biometric preconditions first show the exception message to the
                        // failure view, then start the teardown below.
                        interactor.failureView.showFailure(
                            LoginFailure.Remote(loginFailure.message)
                        )

                        // Disables biometrics, then logs out, then dismisses through the router,
                        // and each step starts only after the previous one completes; the
                        // subscription is handed to addDisposableOnMain with the interactor.
                        addDisposableOnMain(
                            interactor,
                            interactor
                                .disableBiometrics.get()
                                .andThen(interactor.logOut.get())
                                .subscribeBy(onComplete = LoginCanceledAction(interactor.router))
                        )
                    }
                    else -> {
                        // A failure with no Throwable carries server messages instead: an error of
                        // null with two messages gives right(those two messages), and a non-null
                        // error goes left.
                        val error: Either<Throwable, List<LoginResult.Message>> =
                            if (loginFailure != null) left(loginFailure)
                            else right(loginResult.messages)

                        interactor.loginInteractor.publishState(LoginState.Remote(error))
                    }
                }
            }
        }
    }
}
