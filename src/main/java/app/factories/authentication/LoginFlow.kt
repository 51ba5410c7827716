package app.factories.authentication

import com.belleto.mobile.business.authentication.AuthenticationInteractorImpl
import com.belleto.mobile.business.authentication.login.LoginMethod
import app.login.domain.SavedLoginInfo
import io.reactivex.functions.Function

internal object LoginFlow {

    // Authenticates until the progress stream returns to idle; successful non-PIN logins are saved before the result is emitted.
    fun AuthenticationInteractorImpl.loginFlow(
        credentials: AuthenticationCredentials,
        mobileAppId: String
    ) = Function<Unit, b40.s_2<out LoginResult>> {
        authenticate(credentials).p1(
            loginProgressStream.X { it == AuthState.Idle }
        ).b0 { loginResult ->
            when {
                // PIN logins are never saved here, and any non-success result also skips saving.
                credentials.loginMethod != LoginMethod.PIN && loginResult is LoginResult.Success -> {
                    // Built from the submitted credentials' method and secret plus the given app
                    // ID.
                    val newSavedLoginInfo = SavedLoginInfo(credentials.loginMethod, mobileAppId, credentials.secret)
                    saveLoginInfo(newSavedLoginInfo)
                }

                else -> b40.b_2.j()
            }.g(b40.o_2.t0(loginResult))
        }
    }

    /** The step as the login stream takes it (flatMapObservable after the previous user check). */
    operator fun invoke(credentials: AuthenticationCredentials, interactor: AuthenticationInteractorImpl, userId: String) =
        interactor.loginFlow(credentials, userId)
}
