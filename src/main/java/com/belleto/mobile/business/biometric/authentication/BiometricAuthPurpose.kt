package com.belleto.mobile.business.biometric.authentication

/**
 * What a pending biometric confirmation is for: a login or the signing of an order.
 */
enum class BiometricAuthPurpose {
    LOGIN, SIGNING
}
