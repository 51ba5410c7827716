/*
 * Models the three inputs authentication can receive: user input with an optional label,
 * credentials with a view model, or a biometric result.
 */
package app.factories.authentication

import com.belleto.mobile.business.authentication.BiometricResult

sealed class AuthAction {

    data class UserInput(val explanation: AuthenticationStatusLabel? = null) : AuthAction()

    data class Credentials(
        val credentials: AuthenticationCredentials,
        val stream: AuthenticationViewModel
    ) : AuthAction()

    data class Biometrics(val authenticationResult: BiometricResult) : AuthAction()
}
