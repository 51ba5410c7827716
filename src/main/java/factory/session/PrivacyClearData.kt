/*
 * Clears stored data according to the user's data-saving choice: the choice is read first, then
 * either only the session is deleted or the injected clear-data operation runs.
 */
package factory.session

import app.router.StreamProvider
import io.reactivex.Completable
import privacy.UserDataSaving
import privacy.UserPrivacyRepository

class PrivacyClearData(
    private val userPrivacyRepository: UserPrivacyRepository,
    private val sessionRepository: SessionRepository,
    private val clearData: StreamProvider<Completable>,
) : StreamProvider<Completable> {

    override fun get(): Completable =
        userPrivacyRepository
            .getUserDataSaving()
            .flatMapCompletable { state ->
                when (state) {
                    // A user who saves data loses only the session.
                    UserDataSaving.SAVE -> sessionRepository.deleteSession()
                    // An unknown choice is handled like DO_NOT_SAVE, so the full clear runs.
                    UserDataSaving.UNKNOWN,
                    UserDataSaving.DO_NOT_SAVE -> clearData.get()
                }
            }
}
