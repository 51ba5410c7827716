package app.factories.authentication

import com.belleto.mobile.business.authentication.login.LoginMethod

sealed class AuthenticationCredentials {
    abstract val userId: String

    /**
     * The when is exhaustive over the sealed subclasses, so adding a subclass forces updating
     * secret and loginMethod.
     */
    val secret: String
        get() = when (this) {
            is SmartId -> personalCode
            is MobileId -> phoneNumber
            is LorsaLin -> password
            is Pin -> pin
        }

    val loginMethod: LoginMethod
        get() = when (this) {
            is SmartId -> LoginMethod.SMART_ID
            is MobileId -> LoginMethod.MOBILE_ID
            is LorsaLin -> LoginMethod.PIN_CALCULATOR
            is Pin -> LoginMethod.PIN
        }

    /**
     * userId is kept apart from secret; for Pin the secret is the PIN itself.
     */
    data class Pin(override val userId: String, val pin: String) : AuthenticationCredentials()
    data class LorsaLin(override val userId: String, val password: String) : AuthenticationCredentials()
    data class MobileId(override val userId: String, val phoneNumber: String) : AuthenticationCredentials()
    data class SmartId(override val userId: String, val personalCode: String) : AuthenticationCredentials()
}
