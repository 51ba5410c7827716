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
}
