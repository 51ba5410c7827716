/*
 * Maps each value from observeUserDataSaving2 to a Boolean stream through w0 and serves it as the
 * StreamProvider value.
 */
package privacy

import app.router.StreamProvider
import b40.o_2

class UserDataSavingObservable(
    private val userPrivacyRepository: UserPrivacyRepository
) : StreamProvider<o_2<Boolean>> {

    companion object {
        private fun isDataSavingEnabled(userDataSaving: UserDataSaving): Boolean {
            // UNKNOWN and SAVE both give true; only DO_NOT_SAVE gives false.
            return userDataSaving != UserDataSaving.DO_NOT_SAVE
        }
    }

    override fun invoke() = dataSavingEnabled

    /**
     * This is a getter, so each read, including through invoke, asks the repository again instead
     * of reusing one stream.
     */
    val dataSavingEnabled: o_2<Boolean>
        get() = userPrivacyRepository.observeUserDataSaving2()
            .w0(::isDataSavingEnabled)
}
