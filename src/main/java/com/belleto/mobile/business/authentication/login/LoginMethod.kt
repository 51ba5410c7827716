package com.belleto.mobile.business.authentication.login

/**
 * Constant order differs from PreferredLoginMethod, so convert by name, never by ordinal.
 */
enum class LoginMethod {
   BIOMETRICS,

    /**
     * PIN sign in
     */
    PIN,

    /**
     * Smart ID auth method
     */
    SMART_ID,

    /**
     * Mobile ID auth method
     */
    MOBILE_ID,

    /**
     * Pin calculator auth method
     */
    PIN_CALCULATOR,

    UNKNOWN
}
