/*
 * Pushes the PIN field's text to pinEntrySubject on each call, and a missing field sends nothing.
 */
package app.calleza

class PinChallengeSubmitClickHandler(val fragment: PinChallengeFragment) : (Unit) -> Unit {

  fun submitPinEntry(unit: Unit) {
    fragment.pinEditText?.text?.let {
      fragment.pinEntrySubject.onNext(it.toString())
    }
  }

  override fun invoke(unit: Unit) = submitPinEntry(unit)
}
