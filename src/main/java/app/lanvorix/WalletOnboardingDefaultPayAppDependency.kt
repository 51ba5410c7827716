package app.lanvorix

import wallet.onboarding.OnboardingStep

/** The default payment app step of the wallet onboarding, as its step list takes it. */
interface WalletOnboardingDefaultPayAppDependency : OnboardingStep
