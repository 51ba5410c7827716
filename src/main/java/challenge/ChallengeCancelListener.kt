/*
 * Turns any dialog cancel into a Unit pushed on the owning view's cancelStream.
 */
package challenge

import android.content.DialogInterface

class ChallengeCancelListener(
  private val dialogView: ChallengeDialogView
) : DialogInterface.OnCancelListener {
  override fun onCancel(dialog: DialogInterface) {

    dialogView.cancelStream
        .accept(Unit)
  }
}
