/*
 * Assembles the app-data clearing value from the injected clear streams, device preference and
 * database clearing, analytics user-property clearing, and the language repository.
 */
package app.device3

import app.di.firebase.FirebaseAnalyticsTracker
import app.locale.LanguageRepository
import app.router.StreamProvider
import b40.b_2
import b40.w_2
import io.reactivex.schedulers.Schedulers

class AppDataClearer(
    private val appDataClearStreams: Set<@JvmSuppressWildcards b_2>,
    private val deviceRepository: DeviceRepository,
    private val firebaseRepository: FirebaseAnalyticsTracker,
    private val appPreferenceRepository: LanguageRepository
) : StreamProvider<b_2> {

    override fun clearAppData(): b_2 {
        // Schedulers.io() is given only to the injected streams; the device and language pieces
        // get no scheduler here.
        val clearStreamsCompletable =
            b_2.u(appDataClearStreams)
                .v(Schedulers.io())

        val deviceClearCompletable =
            b_2.from(deviceRepository.clearAppPreferences())
                .c(deviceRepository.clearDatabase())
                .c(firebaseRepository.clearUserProperties())

        // The language chosen before clearing is saved again once the data is gone
        val languageRetainingCompletable =
            w_2.x(appPreferenceRepository::getCurrentLanguage)
                .u { language ->
                    deviceClearCompletable.c(b_2.r { appPreferenceRepository.saveLanguage(language) })
                }

        return clearStreamsCompletable.c(languageRetainingCompletable)
    }
}
