/*
 * Two-valued mode flag whose only cases are AUTHORIZATION and SIGNING.
 */
package com.belleto.mobile.business.biometric.authentication.external

enum class BiometricAuthenticationMode {
    AUTHORIZATION,
    SIGNING
}
