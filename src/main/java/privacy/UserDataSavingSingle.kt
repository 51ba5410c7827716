/*
 * Maps the value from getUserDataSaving to a Boolean through A and serves it as the StreamProvider
 * value.
 */
package privacy

import app.router.StreamProvider
import b40.w_2

class UserDataSavingSingle(
    private val userPrivacyRepository: UserPrivacyRepository
) : StreamProvider<w_2<Boolean>> {

    companion object {
        private fun isDataSavingEnabled(userDataSaving: UserDataSaving): Boolean {
            // With this check, UNKNOWN counts as enabled, so only an explicit DO_NOT_SAVE yields
            // false.
            return userDataSaving != UserDataSaving.DO_NOT_SAVE
        }
    }

    override fun invoke() = dataSavingEnabled

    /**
     * This is a getter, so each access calls getUserDataSaving again.
     */
    val dataSavingEnabled: w_2<Boolean>
        get() = userPrivacyRepository.getUserDataSaving()
            .A(::isDataSavingEnabled)
}
