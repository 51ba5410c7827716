/*
 * Maps Android system feature names to biometric types, so callers can test which features the
 * package manager reports. The face and iris feature names are also exposed on their own.
 */
package app.device2

import android.content.pm.PackageManager
import app.device3.BiometricType

object BiometricFeatures {

    private const val IRIS_FEATURE = "android.hardware.biometrics.iris"
    private const val FACE_FEATURE = "android.hardware.biometrics.face"
    private val biometricTypes = arrayOf(
        PackageManager.FEATURE_FINGERPRINT to BiometricType.FINGERPRINT,
        IRIS_FEATURE to BiometricType.IRIS,
        FACE_FEATURE to BiometricType.FACE,
        "com.samsung.android.camera.iris" to BiometricType.IRIS
    )

    fun getBiometricTypes() = biometricTypes

    fun getFaceFeature() = FACE_FEATURE

    fun getIrisFeature() = IRIS_FEATURE
}
