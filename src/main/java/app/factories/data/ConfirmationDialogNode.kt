package app.factories.data

import app.architect.Router
import app.cleardata.ClearDataDialogStrings
import app.common.ViewManager
import app.confirmation.Flow
import app.confirmation.TaggedFlow
import app.router.RouterInteractor
import confirmation2.ConfirmationDialogBuilder
import logout.LogoutView

/**
 * Router responsible for managing the [ClearDataPreferenceNode]'s children.
 *
 * @property confirmationDialogBuilder builder that creates the confirmation dialog.
 * @property confirmationDialogListener callback interface which the confirmation dialog uses to communicate back to its
 *           parent [ClearDataPreferenceNode].
 */
internal class ConfirmationDialogNode(
  private val confirmationDialogBuilder: ConfirmationDialogBuilder,
  private val confirmationDialogListener: Flow,
  interactor: RouterInteractor<*>,
  viewManager: ViewManager
) : Router(interactor, viewManager), LogoutView {

  /**
   * Attaches the confirmation dialog as a child of the [ClearDataPreferenceNode].
   * Adding a check so we backstop against attaching multiple confirmation dialogs.
   */
  override fun onLogout() {
    // Attaches only while no child is a TaggedFlow, so a repeated onLogout while such a child
    // exists does nothing. This keeps confirmation dialogs from stacking.
    withInspectingChildren {
      if (none { it is TaggedFlow }) {
        // The listener and information text are set on the builder before build(), so every dialog
        // built here gets the same callback and strings.
        attachDialogChild(
            confirmationDialogBuilder
                .setListener(confirmationDialogListener)
                .setInformation(ClearDataDialogStrings.information)
                .build()
        )
      }
    }
  }
}
