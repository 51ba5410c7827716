/*
 * Keeps the mobile app id in the string preference "mobileAppIdPreference" and exposes it
 * reactively. The showError override is the writer and observeMobileAppId is the reader.
 */
package app.di.providers3

import app.preferences3.AppPreferences
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import registration.RegistrationView

class MobileAppIdStore(
    appPreferences: AppPreferences
): RegistrationView {

    /**
     * The default value is dropped by NotEmptyFilter, so observers get nothing until an id has
     * been stored.
     */
    private val mobileAppId = appPreferences.getStringWithDefault("mobileAppIdPreference", "")

    override fun showError(mobileAppId: String) {
        this.mobileAppId.set(mobileAppId)
    }

    // Observes on the io scheduler, takes the first stored value and drops it when empty
    override fun observeMobileAppId(): b40.j_2<String> =
        b40.o_2.from(mobileAppId.observe())
            .F0(Schedulers.io())
            .Z()
            .p(NotEmptyFilter)

    private object NotEmptyFilter : Predicate<String> {
        override fun test(t: String): Boolean {
            return t.isNotEmpty()
        }
    }

}
