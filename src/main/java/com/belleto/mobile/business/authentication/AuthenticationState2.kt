/*
 * Three authentication states, each with a fixed integer value from 0 to 2.
 */
package com.belleto.mobile.business.authentication

enum class AuthenticationState2(val value: Int) {
    NOT_AUTHENTICATED(0),
    AUTHENTICATION_IN_PROGRESS(1),
    AUTHENTICATED(2);
}
