package app.biometric5

/**
 * The metadata of an external biometric confirmation, under the name its callers give it.
 */
typealias ExternalBiometricAuthMetadata = ExternalBiometricAuthenticationMetadata
