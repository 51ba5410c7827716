/*
 * Implements OnboardingListener by ignoring both completion and cancellation, which gives builders
 * a non-null default.
 */
package app.wiring.ads

import wallet.onboarding.OnboardingListener

object NoOpOnboardingListener : OnboardingListener {
    override fun walletOnboardingCompleted() {
        // No operation
    }

    override fun walletOnboardingCanceled() {
        // No operation
    }
}
