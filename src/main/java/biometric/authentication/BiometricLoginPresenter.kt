package biometric.authentication

import com.belleto.mobile.business.authentication.BiometricResult

interface BiometricLoginPresenter {
    fun showAuthenticated(result: BiometricResult)

    /**
     * Has an empty default, so implementers need only showAuthenticated.
     */
    fun showFailure() {
    }

    /** The result under the name that the biometric prompt's interactor calls. */
    fun biometricAuthenticationResultReceived(result: BiometricResult) = showAuthenticated(result)

    /** The prompt's start, under the name that the biometric prompt's interactor calls. */
    fun biometricAuthenticationStarted() = showFailure()
}
