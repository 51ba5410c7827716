/*
 * Forwards the character count of each new PIN text to the fragment's length subject, so "1234"
 * emits 4.
 */
package app.calleza

class PinEntryLengthHandler(val fragment: PinChallengeFragment) : (CharSequence) -> Unit {
  fun handlePinEntryChanged(it: CharSequence) {
    fragment.pinEntryLengthSubject.onNext(it.length)
  }

  override fun invoke(it: CharSequence) = handlePinEntryChanged(it)
}
