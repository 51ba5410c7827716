/*
 * Routes onboarding and bottom-sheet screens by attaching and removing child nodes, and opens
 * external apps and store pages. The show methods inspect the current children and attach a
 * freshly built child only when none of the matching type exists, so repeated calls do not stack
 * duplicates. The remove methods detach children using the same type check. The bottom sheet is
 * filled from AgreementsMenuProvider and parented to the restore callback.
 */
package agreements

import android.app.Application
import android.content.Intent
import app.architect.Router
import app.base.lifecycle.ContentNode
import app.base.lifecycle.LifecycleListener
import app.bottomsheet.BottomSheetBuilder
import app.common.ViewManager
import app.common2.ExternalIntents
import app.router.RouterInteractor
import business.agreements.MPosOnboardingView
import di.payments.MposOnboardingBuilder
import restore.RestoreCallback
import restore.RestoreView

class MPosOnboardingPresenter(
  private val application: Application,
  private val mPosOnboardingBuilder: MposOnboardingBuilder,
  private val bottomSheetDialogBuilder: BottomSheetBuilder,
  private val mPosOnboardingListener: LifecycleListener,
  private val bottomSheetDialogListener: RestoreCallback,
  interactor: RouterInteractor<*>,
  viewManager: ViewManager
) : Router(interactor, viewManager), MPosOnboardingView {

  override fun showMPosOnboarding() {
    // Any existing ContentNode child counts as already shown, even one not built here.
    withInspectingChildren {
      if (none { it is ContentNode }) {
        val router = mPosOnboardingBuilder
          .setListener(mPosOnboardingListener)
          .build()

        attachChildNow(router)
      }
    }
  }

  override fun showBottomSheetDialog() {
    withInspectingChildren {
      if (none { it is RestoreView }) {
        val router = bottomSheetDialogBuilder
          .setInformation(AgreementsMenuProvider)
          .setParentNode(bottomSheetDialogListener)
          .build()

        attachChildNow(router)
      }
    }
  }

  override fun removeBottomSheetDialogs() {
    removeChildrenIfNow { it is RestoreView }
  }

  /**
   * Both external launches use the application context.
   */
  override fun launchApp(packageName: String, onResult: (Intent) -> Unit) {
    ExternalIntents.launchPackage(application, packageName, onResult)
  }

  override fun removeMPosOnboarding() {
    removeChildrenIfNow { it is ContentNode }
  }

  override fun openAppStore(packageName: String) {
    ExternalIntents.openMarketPage(application, packageName)
  }

}
