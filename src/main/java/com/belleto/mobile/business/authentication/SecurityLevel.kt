package com.belleto.mobile.business.authentication

/**
 * The security level the bank gives a session, by the number it sends.
 */
enum class SecurityLevel(val value: Int) {
    NOT_AUTHENTICATED(0)
}
