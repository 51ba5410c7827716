/*
 * Binds the verification UI's action and cancel clicks to the interactor. An action click calls
 * onDismiss and a cancel click calls onBack.
 */
package app.phoneverification

import app.architect.Presenter
import io.reactivex.Observable
import navigation.BackAwareListener

class PhoneNumberVerificationPresenter(
  private val interactor: BackAwareListener
) : Presenter<PhoneNumberVerificationUi, PhoneNumberVerificationViewState>() {
  override fun bindIntents() {
    val actionClick = createBinding(PhoneNumberVerificationUi::observeActionClicks)
      .doOnNext(::onActionClicked)
      .ignoreElements()
      .toObservable<PhoneNumberVerificationViewState>()
    // Both click streams ignore their elements, so the merged stream never emits a view state and
    // render is never reached through it.
    val actionStream = Observable.merge(actionClick, createBinding(PhoneNumberVerificationUi::observeCancelClicks)
      .doOnNext(::onCancelClicked)
      .ignoreElements()
      .toObservable<PhoneNumberVerificationViewState>())

    bindViewState(actionStream)
  }

  private fun onCancelClicked(unit: Unit) = interactor.onBack()

  private fun onActionClicked(unit: Unit) = interactor.onDismiss()
}
