package privacy

import b40.b_2
import b40.o_2
import b40.w_2

interface UserPrivacyRepository {
    /**
     * The Boolean setter cannot express UNKNOWN; only setUserDataSaving can store it.
     */
    fun setDataSavingEnabled(enabled: Boolean): b_2

    fun getUserDataSaving(): w_2<UserDataSaving>

    fun observeUserDataSaving2(): o_2<UserDataSaving>

    /** The same stream, as the data saving choice's provider reads it. */
    fun observeUserDataSaving(): o_2<UserDataSaving> = observeUserDataSaving2()

    fun setUserDataSaving(value: UserDataSaving): b_2

    fun observeDataSavingEnabled(): o_2<Boolean>

    /** The user's consent to data saving, under the name that the analytics tracker reads it by. */
    fun observeTrackingEnabled(): o_2<Boolean> = observeDataSavingEnabled()
}
