/*
 * Wraps a biometric onboarding node builder as an OnboardingPlugin. The plugin reports
 * AuthenticationView as its router class and passes the given provider through as its enabled
 * flow. Its tour details and its key use the same key string.
 */
package app.biometrics

import app.architect.Router
import app.biometric.onboarding.BiometricOnboardingNodeBuilder
import app.biometric9.AuthenticationView
import app.onboarding3.PaymentSetupView
import app.router.StreamProvider
import io.reactivex.Single
import kotlin.reflect.KClass
import onboarding.plugins.OnboardingPlugin
import onboarding2.OnboardingTourDetails
import prilaren.PluginHost
import security.biometric.BiometricAuthImages
import security.biometric.BiometricAuthStrings

object BiometricsFeatureProvider {

  @JvmStatic
  fun createBiometricsFeature(
    builder: BiometricOnboardingNodeBuilder,
    onboardingStream: PaymentSetupView,
    isOnboardingNeeded: StreamProvider<Single<Boolean>>
  ): OnboardingPlugin {
    return object : OnboardingPlugin {

      override fun createRouterBuilder(): (PluginHost) -> Router {
        // The PluginHost argument is not used. Each call hands the onboarding stream to the shared
        // builder again and returns that builder's router.
        return { builder.withOnboardingStream(onboardingStream).router }
      }

      override val routerClass: KClass<*>
        get() = AuthenticationView::class
      override val enabledFlow: StreamProvider<Single<Boolean>>
        get() = isOnboardingNeeded
      /**
       * The getter builds a new OnboardingTourDetails on every read.
       */
      override val pluginSettings: OnboardingTourDetails
        get() = OnboardingTourDetails(
          "feature_biometrics",
          100,
          BiometricAuthStrings.tourTitle,
          BiometricAuthStrings.tourDescription,
          BiometricAuthImages.tourImage
        )
      override val layoutResId: Int
        get() = 20
      override val key: String
        get() = "feature_biometrics"
    }
  }
}
