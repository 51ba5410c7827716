/*
 * Holds a user id and one login secret in a closed set of credential types. Exhaustive when
 * branches map each type to its own secret field and to its LoginMethod.
 */
package app.factories.authentication

import com.belleto.mobile.business.authentication.login.LoginMethod

sealed class AuthenticationCredentials {
    abstract val userId: String

    /**
     * Returns the subclass's own field. For example, MobileIdCredentials("u", "x1").secret is
     * "x1". A new subclass needs a branch here and in loginMethod, or the when no longer compiles.
     */
    val secret: String
        get() = when (this) {
            is SmartIdCredentials -> personalCode
            is MobileIdCredentials -> phoneNumber
            is PinCalculatorCredentials -> password
            is PinCredentials -> pin
        }

    /**
     * PIN_CALCULATOR goes with the password field and PIN with the pin field.
     */
    val loginMethod: LoginMethod
        get() = when (this) {
            is SmartIdCredentials -> LoginMethod.SMART_ID
            is MobileIdCredentials -> LoginMethod.MOBILE_ID
            is PinCalculatorCredentials -> LoginMethod.PIN_CALCULATOR
            is PinCredentials -> LoginMethod.PIN
        }

    data class PinCredentials(override val userId: String, val pin: String) : AuthenticationCredentials()
    data class PinCalculatorCredentials(override val userId: String, val password: String) : AuthenticationCredentials()
    data class MobileIdCredentials(override val userId: String, val phoneNumber: String) : AuthenticationCredentials()
    data class SmartIdCredentials(override val userId: String, val personalCode: String) : AuthenticationCredentials()
}

typealias PinCredentials = AuthenticationCredentials.PinCredentials
typealias MobileIdCredentials2 = AuthenticationCredentials.MobileIdCredentials
typealias SmartIdCredentials2 = AuthenticationCredentials.SmartIdCredentials
typealias PinCalculatorCredentials2 = AuthenticationCredentials.PinCalculatorCredentials
