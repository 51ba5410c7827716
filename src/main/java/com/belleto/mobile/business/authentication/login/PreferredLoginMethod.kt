/*
 * Lists the preferred login methods and maps each one onto the LoginMethod constant of the same
 * name, which getLastLoginMethod uses to turn a stored preference into a login method.
 */
package com.belleto.mobile.business.authentication.login

enum class PreferredLoginMethod {
    UNKNOWN,
    BIOMETRICS,
    PIN,
    SMART_ID,
    MOBILE_ID,
    PIN_CALCULATOR;

    fun toLoginMethod(): LoginMethod {
        return when (this) {
            UNKNOWN       -> LoginMethod.UNKNOWN
            BIOMETRICS    -> LoginMethod.BIOMETRICS
            PIN           -> LoginMethod.PIN
            SMART_ID      -> LoginMethod.SMART_ID
            MOBILE_ID     -> LoginMethod.MOBILE_ID
            PIN_CALCULATOR -> LoginMethod.PIN_CALCULATOR
        }
    }
}
