/*
 * Converts login methods to and from the string codes stored by older builds, in both directions.
 */
package app.login

import com.belleto.mobile.business.authentication.login.LoginMethod

/**
 * Any code not listed, including null or blank, becomes UNKNOWN.
 */
@JvmName("toLoginMethod")
fun String?.legacyLoginMethod(): LoginMethod {
    return when (this) {
        "42" -> LoginMethod.BIOMETRICS
        "9" -> LoginMethod.SMART_ID
        "5" -> LoginMethod.MOBILE_ID
        "2" -> LoginMethod.PIN_CALCULATOR
        "69" -> LoginMethod.PIN
        else -> LoginMethod.UNKNOWN
    }
}

/**
 * UNKNOWN writes "0", which reads back as UNKNOWN, so every method survives a write and a read.
 */
@JvmName("toCode")
fun legacyLoginMethodCode(loginMethod: LoginMethod): String {
    return when (loginMethod) {
        LoginMethod.BIOMETRICS -> "42"
        LoginMethod.SMART_ID -> "9"
        LoginMethod.MOBILE_ID -> "5"
        LoginMethod.PIN_CALCULATOR -> "2"
        LoginMethod.PIN -> "69"
        LoginMethod.UNKNOWN -> "0"
    }
}
