/*
 * Passes RxJava events only while the fragment's confirm button exists and is enabled.
 */
package app.calleza

import io.reactivex.functions.Predicate

class ConfirmButtonEnabledPredicate(val fragment: PinChallengeFragment) :
  Predicate<Unit> {
  fun isConfirmEnabled(unit: Unit) = fragment.confirmButton?.isEnabled ?: false

  override fun test(o: Unit) = isConfirmEnabled(o)

}
