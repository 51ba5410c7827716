/*
 * Router whose lifecycle calls attach one of two children. start attaches a biometric onboarding
 * child wired to the completion listener. stop attaches an onboarding loading child wired to the
 * log-out callback. Each first inspects the current children and attaches only if none of the type
 * it checks is present. start checks AuthenticationView, while stop checks BaseScreen. Neither
 * call removes any child.
 */
package biometric.flow

import app.architect.Router
import app.biometric.onboarding.BiometricOnboardingNodeBuilder
import app.biometric13.WalletPaymentRouteLifecycle
import app.biometric9.AuthenticationView
import app.biometric9.OnboardingCompletionListener
import app.common.ViewManager
import app.factory.onboarding.BaseScreen
import app.factory.onboarding.LogOutCallback
import app.router.RouterInteractor
import app.settings2.OnboardingLoadingNodeBuilder

internal class BiometricOnboardingNode(
  private val biometricOnboardingBuilder: BiometricOnboardingNodeBuilder,
  private val onboardingLoadingBuilder: OnboardingLoadingNodeBuilder,
  private val biometricOnboardingListener: OnboardingCompletionListener,
  private val onboardingLoadingListener: LogOutCallback,
  interactor: RouterInteractor<*>,
  viewManager: ViewManager
) : Router(interactor, viewManager), WalletPaymentRouteLifecycle {

  override fun start() {
    withInspectingChildren {
      // If any child is an AuthenticationView, start does nothing, so repeated calls add at most
      // one onboarding child.
      val onboardingScreenChild = filterIsInstance(AuthenticationView::class.java)
          .firstOrNull()
      if (onboardingScreenChild == null) {
        attachChildNow(
          this@BiometricOnboardingNode,
          biometricOnboardingBuilder.withListener(biometricOnboardingListener).build()
        )
      }
    }
  }

  override fun stop() {
    withInspectingChildren {
      // Same guard as start, but keyed on BaseScreen.
      val authenticationScreenChild = filterIsInstance(BaseScreen::class.java)
          .firstOrNull()
      if (authenticationScreenChild == null) {
        attachChildNow(
          this@BiometricOnboardingNode,
          onboardingLoadingBuilder.withListener(onboardingLoadingListener).build()
        )
      }
    }
  }
}
