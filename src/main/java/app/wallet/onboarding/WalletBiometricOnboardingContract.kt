/*
 * Contract for the wallet's biometric onboarding step: besides the step navigation and completion
 * awareness it inherits, it streams whether biometrics are enabled and the biometric error state,
 * and it can close.
 */
package app.wallet.onboarding

import com.belleto.mobile.business.cards.wallet.onboarding.biometric.WalletOnboardingBiometricError
import io.reactivex.Observable
import wallet.onboarding.CompletionAware
import wallet.onboarding.StepNavigator

interface WalletBiometricOnboardingContract : StepNavigator, CompletionAware {

    val isBiometricEnabled: Observable<Boolean>

    val biometricState: Observable<WalletOnboardingBiometricError>

    fun close()
}
