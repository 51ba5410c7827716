/*
 * Router acting as a signature view that shows and hides a biometric login child. showSigning
 * attaches a newly built child only when no BiometricLoginScreen child is present, so repeated
 * calls do not stack prompts. hideSigning removes such children.
 */
package auth.prompt

import app.architect.Router
import app.biometric6.BiometricAuthNodeBuilder
import app.common.ViewManager
import app.router.RouterInteractor
import biometric.authentication.BiometricLoginPresenter
import biometric.authentication.BiometricLoginScreen
import signature.SignatureView

internal class BiometricAuthPromptNode(
  private val biometricAuthPromptBuilder: BiometricAuthNodeBuilder,
  private val biometricAuthPromptListener: BiometricLoginPresenter,
  interactor: RouterInteractor<*>,
  viewManager: ViewManager
) : Router(interactor, viewManager), SignatureView {

  override fun showSigning() {
    withInspectingChildren {
      val childBiometricAuthScreen = filterIsInstance(BiometricLoginScreen::class.java)
          .firstOrNull()
      if (childBiometricAuthScreen == null) {
        // The child uses PromptLabelOptions texts and reports to the presenter, with no explicit
        // confirmation step.
        attachChildNow(this@BiometricAuthPromptNode, biometricAuthPromptBuilder.setInformation(PromptLabelOptions)
            .setListener(biometricAuthPromptListener)
            .setConfirmationRequired(false)
            .build()
        )
      }
    }
  }

  override fun hideSigning() {
    // The predicate matches the same type that showSigning checks for.
    removeChildrenIfNow(this) { childNode -> childNode is BiometricLoginScreen }
  }
}
