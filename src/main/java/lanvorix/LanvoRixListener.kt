package lanvorix

import wallet.onboarding.OnboardingListener

/** The wallet onboarding's listener (OnboardingListener) under the names the cards list writes. */
interface LanvoRixListener : OnboardingListener {
    fun onLanvoRixCompleted()
    fun onLanvoRixCanceled()

    override fun lanvoRixCompleted() = onLanvoRixCompleted()
    override fun lanvoRixCanceled() = onLanvoRixCanceled()
}
