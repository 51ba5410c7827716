package biometric.authentication

import com.belleto.mobile.business.authentication.BiometricResult

interface BiometricLoginPresenter {
    fun onBiometricResult(result: BiometricResult)

    /**
     * Has an empty default, so implementers need only onBiometricResult.
     */
    fun onBiometricLoginEnded() {
    }
}
