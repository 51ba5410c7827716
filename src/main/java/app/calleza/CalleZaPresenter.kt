package app.calleza

import app.architect.Presenter
import io.reactivex.Observable
import app.bririnia.MessageViewModel

class CalleZaPresenter(
  private val interactor: MessageViewModel
) : Presenter<CalleZaUi, CalleZaViewState>() {

  private fun toPinEntryLength(it: Int): CalleZaViewState.PartialState {
    // A PIN is valid only at exactly 8 characters; 7 or 9 gives false.
    return CalleZaViewState.PartialState.PinLength(it == 8)
  }

  private fun toPinEntry(it: String): CalleZaViewState.PartialState {
    return CalleZaViewState.PartialState.PinEntered
  }

  private fun onDeclineClicked(unit: Unit) = interactor.onRetry()

  override fun bindIntents() {
    val codeReceiver = interactor.observeMessage()
      .map(CalleZaViewState.PartialState::ChallengeCode)
      .toObservable()

    val pinLengthConsumer = createBinding(CalleZaUi::observePinEntryLengthChanges)
      .map(::toPinEntryLength)

    // showMessage receives the raw PIN text before it is reduced to PinEntered.
    val pinEntryConsumer = createBinding(CalleZaUi::observePinEntries)
      .doOnNext(interactor::showMessage)
      .map(::toPinEntry)

    // Decline clicks only call onRetry; they never change the state.
    val declineClicks = createBinding(CalleZaUi::observeDeclineClicks)
      .doOnNext(::onDeclineClicked)
      .ignoreElements()
      .toObservable<CalleZaViewState.PartialState>()

    val viewModels = Observable.merge(
      codeReceiver,
      pinLengthConsumer,
      pinEntryConsumer,
      declineClicks
    )

    // The initial state emitted by scan is skipped.
    val viewState = viewModels
      .scan(CalleZaViewState()) { prev, next ->
        when (next) {
          is CalleZaViewState.PartialState.ChallengeCode -> prev.copy(challengeCode = next.challengeCode)
          is CalleZaViewState.PartialState.PinLength -> prev.copy(submissionEnabled = next.isValid)
          // After a submission the length flag is cleared, so the state shows an invalid length
          // until the length stream emits again.
          CalleZaViewState.PartialState.PinEntered -> prev.copy(
            submissionEnabled = false,
            loading = true
          )
        }
      }
      .skip(1)

   bindViewState(viewState)
  }
}
