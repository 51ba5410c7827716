package lanvorix

import wallet.onboarding.OnboardingListener

/** The wallet onboarding's listener (OnboardingListener) under the names the cards list writes. */
interface WalletOnboardingListener : OnboardingListener {
    fun onWalletOnboardingCompleted()
    fun onWalletOnboardingCanceled()

    override fun walletOnboardingCompleted() = onWalletOnboardingCompleted()
    override fun walletOnboardingCanceled() = onWalletOnboardingCanceled()
}
