/*
 * Supplies wallet onboarding steps as lazily invoked factories: lock screen, default pay app, then
 * NFC. Only steps can be read; the alternative, extra and fallback lists throw NotImplementedError
 * on every access.
 */
package app.onboarding7

import app.providers.cards.DefaultPayAppComponentHolder
import app.providers.second.LockScreenComponent
import app.di.screens.NfcComponent
import wallet.onboarding.OnboardingStep
import wallet.onboarding.OnboardingSteps

internal class WalletOnboardingSteps(
	private val walletOnboardingLockScreenBuilder: LockScreenComponent,
	private val walletOnboardingDefaultPayAppBuilder: DefaultPayAppComponentHolder,
	private val walletOnboardingNfcBuilder: NfcComponent
) : OnboardingSteps {
	/**
	 * A new list of lambdas is built on each read, and a builder is only called when its lambda is
	 * invoked, not when the list is created.
	 */
	override val steps: List<() -> OnboardingStep> get() {
		return listOf(
			{ walletOnboardingLockScreenBuilder.getManager() },
			{ walletOnboardingDefaultPayAppBuilder.getPayAppDependency() },
			{ walletOnboardingNfcBuilder.interactor }
		)
	}

	override val alternativeSteps: List<() -> OnboardingStep> get() {
		throw NotImplementedError("First time onboarding steps not relevant for preconditions")
	}

	override val extraSteps: List<() -> OnboardingStep> get() {
		throw NotImplementedError("Canceled onboarding steps not relevant for preconditions")
	}

	override val fallbackSteps: List<() -> OnboardingStep> get() {
		throw NotImplementedError("Completed onboarding steps not relevant for preconditions")
	}
}
