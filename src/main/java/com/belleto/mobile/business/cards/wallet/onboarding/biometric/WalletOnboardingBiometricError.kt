/*
 * Outcome kinds of a failed biometric attempt during wallet onboarding.
 */
package com.belleto.mobile.business.cards.wallet.onboarding.biometric

enum class WalletOnboardingBiometricError {
  RETRYABLE,
  FATAL
}
