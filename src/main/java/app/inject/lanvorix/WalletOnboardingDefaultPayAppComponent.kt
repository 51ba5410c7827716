package app.inject.lanvorix

import app.architect.Router
import app.lanvorix.WalletOnboardingDefaultPayAppDependency

/**
 * The wallet onboarding's default payment app step (DefaultPayAppComponentHolder builds it): its
 * router and the step as the onboarding's step list takes it.
 */
interface WalletOnboardingDefaultPayAppComponent {

    fun getRouter(): Router

    fun getPayAppDependency(): WalletOnboardingDefaultPayAppDependency

    interface Builder {
        fun build(): WalletOnboardingDefaultPayAppComponent
    }
}
