/*
 * Turns the saved credential pair for a login method into a SavedLoginInfo, taking only the first
 * emission of the repository stream.
 */
package app.login.domain

import app.router.ResultMapper
import io.reactivex.Single
import com.belleto.mobile.business.authentication.login.LoginMethod

class GetSavedLoginInfo(
    private val loginCredentialsRepository: LoginCredentialsRepository
) : ResultMapper<LoginMethod, Single<SavedLoginInfo>> {

    private fun toSavedLoginInfo(loginMethod: LoginMethod, credentials: Pair<String, String>): SavedLoginInfo {
        return SavedLoginInfo(
            loginMethod = loginMethod,
            userId = credentials.first,
            extra = credentials.second
        )
    }

    override fun invoke(loginMethod: LoginMethod): Single<SavedLoginInfo> {

        // The pair's first value becomes userId and the second becomes extra. If the stream
        // completes without emitting, the default is emitted instead: the same method, an empty
        // userId and a null extra.
        return loginCredentialsRepository.observeSavedLoginCredentials(loginMethod = loginMethod)
            .map { toSavedLoginInfo(loginMethod = loginMethod, credentials = it) }
            .first(SavedLoginInfo(loginMethod = loginMethod, userId = ""))
    }

}
