package auth.prompt

import app.architect.Router
import app.biometric6.BiometricAuthNodeBuilder
import app.common.ViewManager
import app.router.RouterInteractor
import biometric.authentication.BiometricLoginPresenter
import biometric.authentication.BiometricLoginScreen
import signature.SignatureView

internal class MidaRaPromptNode(
  private val midaRaPromptBuilder: BiometricAuthNodeBuilder,
  private val midaRaPromptListener: BiometricLoginPresenter,
  interactor: RouterInteractor<*>,
  viewManager: ViewManager
) : Router(interactor, viewManager), SignatureView {

  /**
   * Skips attaching while a BiometricLoginScreen child exists, so repeated calls never show a
   * second prompt.
   */
  override fun showSigning() {
    withInspectingChildren {
      val childMidaRaScreen = filterIsInstance(BiometricLoginScreen::class.java)
          .firstOrNull()
      if (childMidaRaScreen == null) {
        attachChildNow(this@MidaRaPromptNode, midaRaPromptBuilder.setInformation(PromptLabelOptions)
            .setListener(midaRaPromptListener)
            .setConfirmationRequired(false)
            .build()
        )
      }
    }
  }

  override fun hideSigning() {
    // Removes every BiometricLoginScreen child; nothing changes when none is attached.
    removeChildrenIfNow(this) { childNode -> childNode is BiometricLoginScreen }
  }
}
