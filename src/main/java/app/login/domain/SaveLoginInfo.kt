/*
 * Persists a SavedLoginInfo for its login method and then records its userId as the last logged-in
 * user.
 */
package app.login.domain

import app.router.ResultMapper
import io.reactivex.Completable
import com.belleto.mobile.business.authentication.login.LoginMethod

class SaveLoginInfo(
    private val loginCredentialsRepository: LoginCredentialsRepository
) : ResultMapper<SavedLoginInfo, Completable> {

    override fun invoke(input: SavedLoginInfo): Completable {
        // The check runs when invoke is called, before any Completable exists. An UNKNOWN method
        // therefore throws IllegalArgumentException to the caller rather than giving an error
        // completable.
        require(input.loginMethod != LoginMethod.UNKNOWN) { "Unsupported login method" }

        // extra is not stored for PIN calculator logins
        return loginCredentialsRepository.saveLoginInfo(
            loginMethod = input.loginMethod,
            userId = input.userId,
            extra = if (input.loginMethod == LoginMethod.PIN_CALCULATOR) null else input.extra
        )
            .andThen(loginCredentialsRepository.setLastLoggedInUserId(input.userId))
    }
}
