/*
 * Builds the ordered list of login methods offered on the login screen from two enablement streams
 * and the stored country. Each stream is read once with blockingFirst, which holds the calling
 * thread until its first value arrives. Biometrics and PIN come first, each only when enabled,
 * followed by the country's methods.
 */
package app.authentication.login

import app.locale.Country
import app.locale.LanguageRepository
import app.router.StreamProvider
import com.belleto.mobile.business.authentication.login.LoginMethod
import io.reactivex.Observable
import javax.inject.Inject

class LoginMethodsResolver @Inject constructor(
    val appPreferenceRepository: LanguageRepository,
    val observeIsBiometricAuthEnabled: StreamProvider<@JvmSuppressWildcards Observable<Boolean>>,
    val observeIsPinAuthEnabled: StreamProvider<@JvmSuppressWildcards Observable<Boolean>>
) {
    fun getAvailableLoginMethods(): List<LoginMethod> {
        // Four is only the starting capacity. Up to five methods can be added: biometrics, PIN and
        // the three for EE or LT.
        val loginMethods = ArrayList<LoginMethod>(4)

        val biometricEnabled = observeIsBiometricAuthEnabled().blockingFirst()
        if (biometricEnabled) {
            loginMethods.add(LoginMethod.BIOMETRICS)
        }

        val pinEnabled = observeIsPinAuthEnabled().blockingFirst()
        if (pinEnabled) {
            loginMethods.add(LoginMethod.PIN)
        }

        val country = appPreferenceRepository.getCountry()
        // Example: PIN enabled, biometrics off and country LV give [PIN, SMART_ID,
        // PIN_CALCULATOR]. Any country other than EE, LT, LV or UNKNOWN adds nothing beyond
        // biometrics and PIN.
        when (country) {
            Country.EE, Country.LT -> {
                loginMethods.add(LoginMethod.SMART_ID)
                loginMethods.add(LoginMethod.MOBILE_ID)
                loginMethods.add(LoginMethod.PIN_CALCULATOR)
            }

            Country.LV -> {
                loginMethods.add(LoginMethod.SMART_ID)
                loginMethods.add(LoginMethod.PIN_CALCULATOR)
            }
            // An unknown country is treated as an error, not as an empty list, so the caller
            // receives an exception even when biometrics or PIN were already added.
            Country.UNKNOWN -> throw IllegalStateException("No login methods for country ${country.name}")
            else -> Unit
        }
        return loginMethods
    }

    /** The available methods, as the login screen's component asks for them. */
    fun loginMethods(): List<LoginMethod> = getAvailableLoginMethods()
}

/** The login methods' source under the name that the login screen's component gives it. */
typealias LoginMethodsRegistry = LoginMethodsResolver
