/*
 * Reports whether the user's data saving choice is still unknown by checking the repository's data
 * saving value against UNKNOWN.
 */
package app.privacy

import app.router.StreamProvider
import b40.w_2
import privacy.UserDataSaving
import privacy.UserPrivacyRepository

class UnknownDataSavingUseCase(
        private val userPrivacyRepository: UserPrivacyRepository
) : StreamProvider<w_2<Boolean>> {
    override fun invoke(): w_2<Boolean> {
        return userPrivacyRepository.getUserDataSaving()
                .A {
                    isDataSavingUnknown(it)
                }
    }

    private fun isDataSavingUnknown(dataSaving: UserDataSaving): Boolean {
        // Compares by identity, so only the exact UNKNOWN instance counts as unknown.
        return dataSaving === UserDataSaving.UNKNOWN
    }
}
