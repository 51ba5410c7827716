/*
 * Tag plus builder setup run before ConfirmationFlowNode adds its listener and tag.
 */
package confirmation

import app.notify.NotifyUserInput
import confirmation2.ConfirmationDialogBuilder

class ConfirmationInput(
  val tag: String,
  val configureNotifyNode: ConfirmationDialogBuilder.() -> ConfirmationDialogBuilder
) : NotifyUserInput
