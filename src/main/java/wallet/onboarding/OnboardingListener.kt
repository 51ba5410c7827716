/*
 * Receives the wallet onboarding outcome; OnboardingStateObserver calls it when its step stream
 * completes.
 */
package wallet.onboarding

interface OnboardingListener {
    fun walletOnboardingCompleted()
    fun walletOnboardingCanceled()
}
