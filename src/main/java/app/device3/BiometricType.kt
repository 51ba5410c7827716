/*
 * Kinds of biometric authentication, as the device repository lists what is available.
 */
package app.device3

enum class BiometricType {

    FINGERPRINT, IRIS, FACE
}
