/*
 * Emits the PIN field's current text to pinEntrySubject when invoked, skipping a null field.
 */
package app.calleza

class PinChallengeSubmitActionHandler(val fragment: PinChallengeFragment) : (Unit) -> Unit {

  fun submitPinEntry(unit: Unit) {
    fragment.pinEditText?.text?.let {
      fragment.pinEntrySubject.onNext(it.toString())
    }
  }

  override fun invoke(unit: Unit) = submitPinEntry(unit)
}
