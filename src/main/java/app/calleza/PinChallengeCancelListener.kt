/*
 * Turns a dialog cancel into a Unit event on the fragment's cancelClicks subject.
 */
package app.calleza

import android.content.DialogInterface

class PinChallengeCancelListener(private val fragment: PinChallengeFragment) : DialogInterface.OnCancelListener {
  override fun onCancel(dialog: DialogInterface?) {
    fragment.cancelClicks.onNext(Unit)
  }
}
