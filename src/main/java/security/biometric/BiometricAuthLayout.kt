package security.biometric

import lv.belleto.mobile.R

/**
 * Layouts of the login, PIN entry and biometric screens under the names that they inflate them by.
 */
object BiometricAuthLayout {
    const val DEFAULT: Int = R.layout.biometric_auth
    const val formLayout: Int = R.layout.biometric_pin_form
    const val firstPage: Int = R.layout.biometric_pin_first_page
    const val secondPage: Int = R.layout.biometric_pin_second_page
    const val biometric_auth_dialog: Int = R.layout.biometric_auth_dialog
    const val biometric_preference_group: Int = R.layout.biometric_preference_group
    const val view_biometric_onboarding_switch: Int = R.layout.view_biometric_onboarding_switch
    const val loginMethod: Int = R.layout.view_biometric_login_method
    const val externalAuthentication: Int = R.layout.view_external_biometric_auth
}
