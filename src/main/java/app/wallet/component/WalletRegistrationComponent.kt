package app.wallet.component

import app.architect.Router
import wallet.onboarding.OnboardingStep

/**
 * The wallet onboarding's registration step (RegistrationNode builds it): its router and the step
 * as the onboarding's step list takes it.
 */
interface WalletRegistrationComponent {

    fun getRouter(): Router

    fun getOnboardingStep(): OnboardingStep

    interface Builder {
        fun create(): WalletRegistrationComponent
    }
}
