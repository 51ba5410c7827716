package app.di.wallet

import io.reactivex.Observable
import wallet.onboarding.CompletionAware
import wallet.onboarding.StepNavigator

/**
 * One view combines the onboarding step navigation, completion handling and the biometric prompt.
 */
interface BiometricPromptView : StepNavigator, CompletionAware {

    fun showBiometricPrompt()
    fun observeBiometricAuthEnabled(): Observable<Boolean>

    /** onComplete under the name the NFC step's presenter calls on back and cancel: the onboarding asks whether to cancel. */
    fun dismissBiometricPrompt() = onComplete()
}
