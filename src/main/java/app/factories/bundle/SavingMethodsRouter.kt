/*
 * Routes the saving-methods screen's round-up and regular top-up flows by attaching and removing
 * child nodes. Turning round-ups on removes any regular top-up management child, and turning them
 * off removes any confirmation dialog child. Each show method attaches its child only when no
 * child of that kind is already present.
 */
package app.factories.bundle

import app.architect.ViewRouter
import app.common.ViewManager
import app.confirmation.Flow
import app.confirmation.TaggedFlow
import app.overview.savingmethods.RoundUpStateView
import app.router.RouterInteractor
import app.standingorder2.StandingOrderSaveListener
import app.standingorder2.StandingOrderView
import confirmation2.ConfirmationDialogBuilder
import overview.saving.topup.RegularTopUpNodeBuilder

internal class SavingMethodsRouter(
  private val confirmationDialogBuilder: ConfirmationDialogBuilder,
  private val regularTopupManagementBuilder: RegularTopUpNodeBuilder,
  private val confirmationDialogListener: Flow,
  private val regularTopupManagementListener: StandingOrderSaveListener,
  interactor: RouterInteractor<*>,
  viewManager: ViewManager
) : ViewRouter(interactor, viewManager), RoundUpStateView {

  override fun showRoundUpsOn() {
    removeChildrenIfNow { it is StandingOrderView }
  }

  override fun showRoundUpsOff() {
    removeChildrenIfNow { it is TaggedFlow }
  }

  override fun showAccountId(accountId: String) {
    // The none check keeps repeated calls from stacking duplicate management nodes; the account id
    // is passed into the built node.
    withInspectingChildren {
      // if stack does not contain any regular top-up management node, attach it
      if (none { it is StandingOrderView }) {
        // show management dialog
        regularTopupManagementBuilder
          .setListener(regularTopupManagementListener)
          .setAccountId(accountId)
          .build().also { attachChildNow(it) }
      }
    }
  }

  override fun hideRoundUps() {
    withInspectingChildren {
      // if stack does not contain any confirmation dialog node, attach it
      if (none { it is TaggedFlow }) {
        // show confirmation dialog
        confirmationDialogBuilder
          .setListener(confirmationDialogListener)
          .setInformation(SavingMethodsResources)
          .router.also {
            // The dialog builder's router, not a built node, is what gets attached.
            attachChildNow(it)
          }
      }
    }
  }
}
