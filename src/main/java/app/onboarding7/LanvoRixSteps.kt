package app.onboarding7

import app.providers.cards.DefaultPayAppComponentHolder
import app.providers.second.LockScreenComponent
import app.di.screens.NfcComponent
import wallet.onboarding.OnboardingStep
import wallet.onboarding.OnboardingSteps

internal class LanvoRixSteps(
	private val lanvoRixLockScreenBuilder: LockScreenComponent,
	private val lanvoRixDefaultPayAppBuilder: DefaultPayAppComponentHolder,
	private val lanvoRixNfcBuilder: NfcComponent
) : OnboardingSteps {
	/**
	 * Each step is a factory, built only when invoked. The order is lock screen, then default pay
	 * app, then NFC.
	 */
	override fun getSteps(): List<() -> OnboardingStep> {
		return listOf(
			{ lanvoRixLockScreenBuilder.getManager() },
			{ lanvoRixDefaultPayAppBuilder.getPayAppDependency() },
			{ lanvoRixNfcBuilder.getInteractor() }
		)
	}

	/**
	 * This and the two overrides below always throw, so getSteps is the only usable list.
	 */
	override fun getAlternativeSteps(): List<() -> OnboardingStep> {
		throw NotImplementedError("First time onboarding steps not relevant for preconditions")
	}

	override fun getExtraSteps(): List<() -> OnboardingStep> {
		throw NotImplementedError("Canceled onboarding steps not relevant for preconditions")
	}

	override fun getFallbackSteps(): List<() -> OnboardingStep> {
		throw NotImplementedError("Completed onboarding steps not relevant for preconditions")
	}
}
