/*
 * Keeps the user's data saving choice, stored as an enum name string, and a tracking flag in app
 * preferences. Reads and writes are exposed as reactive streams and completables. Writes run only
 * when subscribed.
 */
package app.privacy3

import app.preferences3.AppPreferences
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import privacy.UserDataSaving
import privacy.UserPrivacyRepository

class UserPreferencesRepository(
    appPreferences: AppPreferences
) : UserPrivacyRepository {

    /**
     * The default is UNKNOWN's name, so an unset preference reads back as UNKNOWN.
     */
    private val userDataSaving = appPreferences.getStringWithDefault("userDataSavingPreference", UserDataSaving.UNKNOWN.name)

    /**
     * Tracking counts as enabled when nothing is stored.
     */
    private val trackingEnabled = appPreferences.getBooleanWithDefault("trackingEnabledPreference", true)

    /**
     * Takes the first value the observed preference emits, or UNKNOWN if the stream completes
     * without emitting.
     */
    override fun getUserDataSaving(): b40.w_2<UserDataSaving> = b40.w_2.from(observeUserDataSaving2().first(UserDataSaving.UNKNOWN))

    override fun setUserDataSaving(userDataSaving: UserDataSaving): b40.b_2 = b40.b_2.from(Completable.fromAction {
        this.userDataSaving.set(userDataSaving.name)
    })

    override fun observeUserDataSaving2(): b40.o_2<UserDataSaving> {
        return b40.o_2.from(userDataSaving.observe().map {
            // A stored string that matches no enum name maps to UNKNOWN instead of failing.
            UserDataSaving.values().firstOrNull { saving -> saving.name == it } ?: UserDataSaving.UNKNOWN
        })
    }
    override fun setDataSavingEnabled(enabled: Boolean): b40.b_2 = b40.b_2.from(Completable.fromAction {
        trackingEnabled.set(enabled)
    })

    override fun observeDataSavingEnabled(): b40.o_2<Boolean> {
        // Reads the tracking preference. Only this stream gets subscribeOn io here, while the data
        // saving stream above sets no scheduler.
        return b40.o_2.from(trackingEnabled.observe().subscribeOn(Schedulers.io()))
    }
}
