/*
 * Login screen contract: it shows the biometric result, credentials and a loading indicator,
 * navigates home, and shows or hides the optional saved users.
 */
package app.login.domain

import app.factories.authentication.AuthenticationCredentials
import app.factories.authentication.AuthenticationStatusLabel
import app.router.BaseView
import com.belleto.mobile.business.authentication.BiometricResult
import functional.util.Optional

interface LoginScreen : BaseView {

    fun showLoginMethod(method: BiometricResult)

    fun showLoginDetails(credentials: AuthenticationCredentials)

    fun showLoadingIndicator()

    fun navigateToHome()

    fun showSavedUsers(users: Optional<String>)

    fun hideSavedUsers()
}
