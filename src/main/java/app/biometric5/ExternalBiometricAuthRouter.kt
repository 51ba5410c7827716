/*
 * View contract for the external authentication screen: progress, notification state, prompt and
 * dismissal.
 */
package app.biometric5

import app.device3.NotificationData
import app.router.BaseView

interface ExternalBiometricAuthRouter : BaseView {

  /**
   * RouteWhenActiveConsumer registers its success handover here when activation must be awaited.
   */
  fun onActive(action: () -> Unit)

  fun showProgress()

  fun showState(data: NotificationData)

  fun dismiss()

  fun showPrompt(
    message: String,
    controlCode: String,
    confirmationRequired: Boolean
  )
}
