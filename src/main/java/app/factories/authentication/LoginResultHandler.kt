/*
 * Reacts to each login result by passing its AuthState to loginProgressStream.c first. Then, for
 * non-PIN logins only, a challenge shows its code and header texts through showError, and a
 * failure calls showProgress.
 */
package app.factories.authentication

import com.belleto.mobile.business.authentication.AuthenticationInteractorImpl
import com.belleto.mobile.business.authentication.login.LoginMethod
import app.challenge.ChallengeInfo

internal object LoginResultHandler {

    fun AuthenticationInteractorImpl.onLoginResult(loginResult: LoginResult, credentials: AuthenticationCredentials) {
        loginProgressStream.c(loginResult.toAuthState())
        // PIN logins stop after the state update, so the view is never asked to show a challenge
        // or failure for them.
        if (credentials.loginMethod == LoginMethod.PIN) return
        // A ChallengeRequired without a code throws IllegalStateException through error(). Body
        // messages are dropped, so [Header("A"), Body("B")] gives messages ["A"].
        when (loginResult) {
            is LoginResult.ChallengeRequired -> viewOrNull?.showError(
                ChallengeInfo(
                    challengeCode = loginResult.challengeCode
                        ?: error("Cannot display challenge node without challenge code"),
                    messages = loginResult.messages
                        .asSequence()
                        .filter(HeaderMessageFilter::isHeaderMessage)
                        .map(LoginResult.Message::text)
                        .toList()
                )
            )

            is LoginResult.LoginFailure -> viewOrNull?.showProgress()

            else -> Unit
        }
    }

    /** The handler as the login stream's result callback. */
    operator fun invoke(interactor: AuthenticationInteractorImpl, credentials: AuthenticationCredentials): (LoginResult) -> Unit =
        { interactor.onLoginResult(it, credentials) }
}
