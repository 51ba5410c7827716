/*
 * Declares a biometrics feature that holds a BiometricOnboardingRouter as state, and a builder
 * that takes one of two view binders before build.
 */
package app.biometrics

import app.biometric.onboarding.BiometricOnboardingRouter
import app.biometric9.OnboardingCompletionListener
import app.onboarding3.PaymentSetupView
import functional.util.Either
import state.StateHolder

interface BiometricsFeature : StateHolder<BiometricOnboardingRouter> {

  interface BiometricsFeatureBuilder {

    fun withViewBinder(viewBinder: Either<PaymentSetupView, OnboardingCompletionListener>)
      : BiometricsFeatureBuilder

    fun build(): BiometricsFeature
  }
}
