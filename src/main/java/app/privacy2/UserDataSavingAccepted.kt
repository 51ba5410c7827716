/*
 * Stream provider that turns the repository's data-saving setting into a Boolean stream.
 */
package app.privacy2

import app.router.StreamProvider
import io.reactivex.Observable
import privacy.UserDataSaving
import privacy.UserPrivacyRepository

class UserDataSavingAccepted(private val userPrivacyRepository: UserPrivacyRepository) : StreamProvider<Observable<Boolean>> {
    override fun invoke(): Observable<Boolean> =
        userPrivacyRepository.observeUserDataSaving()
            .map { it === UserDataSaving.SAVE }
}
