package app.factories.authentication

import com.belleto.mobile.business.authentication.AuthenticationInteractorImpl
import io.reactivex.MaybeSource

object PreviousUserForgetter {

    // When another user than the last logged-in one signs in, the app data is cleared first.
    fun forgetPreviousUser(
        interactor: AuthenticationInteractorImpl,
        userId: String,
        lastLoggedInUserId: functional.util.Optional<String>
    ): MaybeSource<out Unit> {
        return when {
            // Clearing happens only for a known, different previous user; with no previous user or
            // the same user, Unit is emitted at once.
            lastLoggedInUserId is functional.util.Some<*> && lastLoggedInUserId.value != userId -> {
                // A second concurrent call fails with IllegalStateException while a cancel subject
                // is still set.
                check(interactor.loginCancelSubject == null) {
                    "There cannot be more than one forget previous user stream at a time"
                }
                val loginCancelSubject = d50.b_2.P<Unit>()
                interactor.loginCancelSubject = loginCancelSubject
                loginCancelSubject
                    .k {
                        interactor.requireRouter().navigateBack()
                    }
                    .q {
                        interactor.clearAppData().d(b40.j_2.w(Unit))
                    }
            }

            else -> b40.j_2.w(Unit)
        }
    }

    /** The step as the login stream takes it (flatMapMaybe over the saved user id). */
    operator fun invoke(userId: String, interactor: AuthenticationInteractorImpl) =
        io.reactivex.functions.Function<functional.util.Optional<String>, io.reactivex.MaybeSource<out Unit>> {
            forgetPreviousUser(interactor, userId, it)
        }
}
