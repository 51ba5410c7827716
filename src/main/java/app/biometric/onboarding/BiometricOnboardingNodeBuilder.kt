/*
 * Stores a listener, either a PaymentSetupView or an OnboardingCompletionListener, and uses it to
 * build the biometrics component and return that component's router.
 */
package app.biometric.onboarding

import app.architect.Router
import app.architect.RouterProvider
import app.biometric9.OnboardingCompletionListener
import app.biometrics.BiometricsFeature.BiometricsFeatureBuilder
import app.onboarding3.PaymentSetupView
import functional.util.Either
import functional.util.left
import functional.util.right

class BiometricOnboardingNodeBuilder(
	private val componentBuilder: BiometricsFeatureBuilder
) : RouterProvider {

	/**
	 * Each setter overwrites this field, so the last call before getRouter wins.
	 */
	private var onboardingListener: Either<PaymentSetupView, OnboardingCompletionListener>? = null

	/**
	 * Throws IllegalArgumentException if neither withListener nor withOnboardingStream ran first.
	 */
	override fun getRouter(): Router {
		val listener = onboardingListener
			?: throw IllegalArgumentException("Cannot build biometric onboarding node without specifying onboarding listener")
		return componentBuilder.withViewBinder(listener)
			.build()
			.router
	}

	/**
	 * Stored as the Right side; calling withOnboardingStream afterwards replaces it with a Left.
	 */
	fun withListener(listener: OnboardingCompletionListener) = apply {
		onboardingListener = listener.right()
	}

	fun withOnboardingStream(onboardingStream: PaymentSetupView) = apply {
		onboardingListener = onboardingStream.left()
	}
}
